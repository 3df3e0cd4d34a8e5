package com.belberio.bluetooth.connect

import ble.BleCallback
import ble.Command

/**
 * Connection lifecycle and write operations for a GATT device.
 */
interface GattController {
    /**
     * 断开连接
     */
    fun disconnect()

    /**
     * 建立连接
     */
    fun connect(): Unit

    /**
     * who hears the device's events and results
     */
    var listener: BleCallback?

    /**
     * write a command to the device's characteristic
     */
    fun write(data: Command)
}
