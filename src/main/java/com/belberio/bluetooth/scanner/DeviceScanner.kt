/*
 * Runs a time-limited Bluetooth LE scan and passes to a ScanListener only devices whose signal
 * strength falls in a byte range and whose name contains one of two markers. scanLeDevice(true)
 * restarts the platform scan and launches a coroutine that stops it after scanDuration.
 * scanLeDevice(false) stops the scan and tells the listener whether the user asked for it. Both
 * paths share the scanning flag, so the timed stop does nothing once the scan has already ended.
 * The setters return this for chaining and should be called before starting.
 */
package com.belberio.bluetooth.scanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Range
import app.support.ByteRangeHolder
import app.support.BleLogger
import ble.BleDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class DeviceScanner(
    private val bluetoothAdapter: BluetoothAdapter,
    private val coroutineScope: CoroutineScope
) {


    /**
     * Set before the scanner call on start and cleared on stop. The delayed job checks it so it
     * does not issue a second stop.
     */
    private var scanning = false
    private var stopScanJob: Job? = null

    /**
     * In milliseconds, so the default scan lasts ten seconds.
     */
    private var scanDuration = 10000L
    private var listener: ScanListener? = null
    private val scanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            listener?.onScanFailed(errorCode)
        }

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Null results are ignored, and a result without a device is skipped by the safe call
            // below.
            if (result == null) return
            result.device?.apply {
                // RSSI is a negative dBm value, so toByte keeps it unchanged. For example, -70
                // stays -70 and is then checked against the range.
                if (getRssiRange().contains(result.rssi.toByte())) {
                    val deviceName = name
                    // Devices without an advertised name are never reported.
                    if (deviceName != null && (deviceName.contains("MIXC_") || deviceName.contains("KTOP"))) {
                        BleLogger.info(
                            tag = "MixcBT",
                            text = "find device $deviceName sign:${result.rssi}"
                        )
                        listener?.onDeviceFound(BleDevice(deviceName, address, result.rssi))
                    }
                }

            }
        }
    }

    /**
     * 信号强度范围
     */
    private var rssiRange: Range<Byte> = ByteRangeHolder.range

    /**
     * Stops scanning after the configured scan duration.
     */
    private fun scheduleStopScan() {
        // Cancels any earlier timer so that a repeated start restarts the countdown. Otherwise an
        // older timer could cut the new scan short.
        stopScanJob?.cancel()
        stopScanJob = coroutineScope.launch {
            delay(scanDuration)
            if (scanning) {
                scanLeDevice(false)
            }
        }
    }

    private fun getBluetoothLeScanner(): BluetoothLeScanner? = bluetoothAdapter.bluetoothLeScanner

    fun getRssiRange(): Range<Byte> {
        return rssiRange
    }

    /**
     * @param start true start, false stop
     * @param fromUser true 用户主动stop
     */

    fun scanLeDevice(start: Boolean, fromUser: Boolean = false) {

        if (start) {
            BleLogger.debug(tag = "MixcBT", text = "start scanLeDevice")
            scanning = true
            if (bluetoothAdapter.isEnabled) {
                // Stopping first avoids registering the same callback twice, which makes startScan
                // report an already-started failure.
                getBluetoothLeScanner()?.stopScan(scanCallback)
                getBluetoothLeScanner()?.startScan(scanCallback)
            }
            // The timer and onScanStarted still run when the adapter is off, even though no scan
            // was started.
            scheduleStopScan()
            listener?.onScanStarted()
        } else {
            BleLogger.debug(tag = "MixcBT", text = "stop scanLeDevice")
            scanning = false
            if (bluetoothAdapter.isEnabled) {
                getBluetoothLeScanner()?.stopScan(scanCallback)
            }
            listener?.onScanStopped(fromUser)
        }

    }

    fun setScanDuration(duration: Long): DeviceScanner {
        this.scanDuration = duration
        return this
    }

    fun setListener(listener: ScanListener?): DeviceScanner {
        this.listener = listener
        return this
    }
}
