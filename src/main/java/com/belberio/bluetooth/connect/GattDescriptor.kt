/*
 * Wraps a platform descriptor, reading its UUID and permissions once, when the wrapper is
 * constructed.
 */
package com.belberio.bluetooth.connect

import android.bluetooth.BluetoothGattDescriptor
import java.util.UUID

class GattDescriptor(val bluetoothGattDescriptor: BluetoothGattDescriptor) {
    val uuid: UUID = bluetoothGattDescriptor.uuid
    val permissions: Int = bluetoothGattDescriptor.permissions
}
