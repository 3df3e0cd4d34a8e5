/*
 * An event for a link state change: the raw status plus newState, already mapped through
 * ConnectionState.fromState.
 */
package com.belberio.bluetooth.connect

data class ConnectionChanged(
    val status: Int,
    val newState: ConnectionState
) : GattEvent()
