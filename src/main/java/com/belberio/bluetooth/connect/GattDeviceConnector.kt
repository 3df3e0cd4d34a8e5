/*
 * Opens a GATT connection bound to scope and passes the gatt and its event channel to GattDevice;
 * cancelling scope disconnects and closes that connection.
 */
package com.belberio.bluetooth.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope

@SuppressLint("InlinedApi")
fun connect(
    device: BluetoothDevice, scope: CoroutineScope, context: Context
): GattDevice {
    val (gatt, channel) = device.connectGattIn(context, scope)
    return GattDevice(scope, gatt, channel)
}
