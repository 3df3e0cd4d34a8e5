/*
 * Maps integer connection codes 0 through 3 to named connection states, converting from a code
 * with fromState.
 */
package com.belberio.bluetooth.connect

/**
 * 连接状态
 *
 * @param state 状态值
 */
enum class ConnectionState(private val state: Int) {
    Connected(2),
    Connecting(1),
    Disconnected(0),
    Disconnecting(3);

    companion object {

        /**
         * Any code outside 0..3, such as -1 or 4, throws IllegalArgumentException instead of
         * returning a default.
         */
        fun fromState(state: Int): ConnectionState {
            return when (state) {
                0 -> Disconnected
                1 -> Connecting
                2 -> Connected
                3 -> Disconnecting
                else -> throw IllegalArgumentException("Illegal connection state $state")
            }
        }

    }
}
