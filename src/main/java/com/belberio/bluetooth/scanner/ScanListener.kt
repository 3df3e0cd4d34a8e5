/*
 * Receives scan lifecycle events and matching devices from the LE scanner.
 */
package com.belberio.bluetooth.scanner

import ble.BleDevice

interface ScanListener {
    fun onScanStarted()
    fun onScanStopped(userInitiated: Boolean)
    fun onScanFailed(errorCode: Int)
    fun onDeviceFound(device: BleDevice)
}
