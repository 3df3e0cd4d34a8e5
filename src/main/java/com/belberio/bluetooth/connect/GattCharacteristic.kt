/*
 * Wraps a platform characteristic, reading its id, UUID, permissions and property flags once at
 * construction. Its descriptors are wrapped eagerly into a new list of GattDescriptor.
 */
package com.belberio.bluetooth.connect

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

class GattCharacteristic(val bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
    val instanceId: Int = bluetoothGattCharacteristic.instanceId
    val uuid: UUID = bluetoothGattCharacteristic.uuid
    val permissions: Int = bluetoothGattCharacteristic.permissions
    val properties: Int = bluetoothGattCharacteristic.properties
    val descriptors: List<GattDescriptor> = bluetoothGattCharacteristic.descriptors.map(::GattDescriptor)
}
