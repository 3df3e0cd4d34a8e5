/*
 * Wraps a platform service, reading its fields once and eagerly wrapping its characteristics and
 * included services. Included services are wrapped recursively, so building one GattService wraps
 * its whole subtree.
 */
package com.belberio.bluetooth.connect

import android.bluetooth.BluetoothGattService
import java.util.UUID

class GattService(val bluetoothGattService: BluetoothGattService) {
    val instanceId: Int = bluetoothGattService.instanceId
    val uuid: UUID = bluetoothGattService.uuid
    val characteristics: List<GattCharacteristic> =
        bluetoothGattService.characteristics.map(::GattCharacteristic)
    val type: Int = bluetoothGattService.type
    val includedServices: List<GattService> =
        bluetoothGattService.includedServices.map(::GattService)
}
