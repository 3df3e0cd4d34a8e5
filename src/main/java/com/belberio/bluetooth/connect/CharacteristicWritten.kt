/*
 * An event for a finished characteristic write, holding the platform status code as received.
 */
package com.belberio.bluetooth.connect

data class CharacteristicWritten(
    val characteristic: GattCharacteristic,
    val status: Int
) : GattEvent()
