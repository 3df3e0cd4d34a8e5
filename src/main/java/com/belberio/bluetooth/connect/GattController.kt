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
     * write BLE characteristic
     */
    fun writeCharacteristic(callback: BleCallback)

    /**
     * write BLE Descriptor
     */
    fun writeDescriptor(command: Command.writeDescriptor)
}
