/*
 * Converts the integer connection states 0 to 3 into enum values.
 */
package com.lanrirex.bluetooth

enum class ConnectionState(private val state: Int) {
    Connected(2),
    Connecting(1),
    Disconnected(0),
    Disconnecting(3);

    companion object {
        fun fromState(state: Int): ConnectionState {
            // For example, fromState(2) gives Connected, and any value outside 0 to 3 throws
            // IllegalArgumentException.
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
