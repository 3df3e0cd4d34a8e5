package com.belberio.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import ble.BleCallback
import ble.BleDevice
import ble.Command
import com.belberio.bluetooth.connect.BLEDeviceConnectionImpl
import com.belberio.bluetooth.connect.GattController
import com.belberio.bluetooth.scanner.DeviceScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The door readers' Bluetooth LE: one scanner, and a connection per reader that the open command is
 * written to once the reader is ready.
 */
@SuppressLint("MissingPermission")
class BTManager(private val context: Context) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    private val connections = mutableMapOf<String, GattController>()
    private var scanner: DeviceScanner? = null

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    fun getScanner(): DeviceScanner = scanner ?: DeviceScanner(adapter!!, scope).also { scanner = it }

    /** Connects to the reader; the callback hears when it is ready, its result and its removal. */
    fun connect(device: BleDevice, callback: BleCallback) {
        connections.remove(device.bleAddress)?.disconnect()
        val connection = BLEDeviceConnectionImpl(adapter!!.getRemoteDevice(device.bleAddress), device, context, scope)
        connection.listener = callback
        connections[device.bleAddress] = connection
        connection.connect()
    }

    fun sendCommand(device: BleDevice, command: Command) {
        connections[device.bleAddress]?.write(command)
    }

    fun release() {
        connections.values.forEach { it.disconnect() }
        connections.clear()
        scanner?.setListener(null)
    }
}
