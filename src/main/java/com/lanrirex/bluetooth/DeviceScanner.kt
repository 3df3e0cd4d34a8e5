/*
 * Runs a timed Bluetooth LE scan and reports matching devices to a ScanListener. updateScan(true)
 * restarts the platform scan and schedules a coroutine that stops it after scanDuration, reporting
 * that stop as a timeout. updateScan(false) stops at once. The scan callback filters results by
 * signal strength and by name before passing the name, address and RSSI on.
 */
package com.lanrirex.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Range
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.ScanListener
import model.ScanResultInfo

@SuppressLint("MissingPermission")
internal class DeviceScanner(
    val adapter: BluetoothAdapter,
    val coroutineScope: CoroutineScope
) {
    private var listener: ScanListener? = null

    private var scanning: Boolean = false

    /**
     * Timeout in milliseconds read by the delayed stop job. The default is ten seconds.
     */
    private var scanDuration = 10000L

    var delayStopJob: Job? = null

    var rssiRange: Range<Byte> = DEFAULT_RSSI_RANGE

    private val scanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            listener?.onScanFailed(errorCode)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result ?: return
            val device = result.device ?: return
            // RSSI is cut to a byte before the check. With the default range of -90 to 0, a result
            // at -95 is dropped and one at -60 passes.
            if (rssiRange.contains(result.rssi.toByte())) {
                // Unnamed devices are skipped, and only names containing KTOP are reported.
                val name = device.name ?: return
                if (name.contains("KTOP")) {
                    Logger.log("KtBLE", "find device $name sign:${result.rssi}")
                    listener?.onDeviceFound(
                        ScanResultInfo(
                            name = name,
                            address = device.address,
                            rssi = result.rssi
                        )
                    )
                }
            }
        }
    }

    private fun delayStopScan() {
        // Cancelling the earlier timer keeps repeated starts from firing a stale timeout.
        delayStopJob?.cancel()
        delayStopJob = coroutineScope.launch {
            delay(scanDuration)
            // A manual stop leaves this job running, so the flag prevents a second onScanStop.
            if (scanning) {
                updateScan(false, byTimeout = true)
            }
        }
    }

    private fun getLeScanner() = adapter.bluetoothLeScanner

    fun updateScan(start: Boolean, byTimeout: Boolean = false) {
        if (start) {
            scanning = true
            if (adapter.isEnabled) {
                // Stopping first means a restart does not fail with the callback already
                // registered.
                getLeScanner()?.stopScan(scanCallback)
                getLeScanner()?.startScan(scanCallback)
            }
            // The timer and onScanStart still run when the adapter is disabled.
            delayStopScan()
            listener?.onScanStart()
        } else {
            scanning = false
            if (adapter.isEnabled) {
                getLeScanner()?.stopScan(scanCallback)
            }
            listener?.onScanStop(byTimeout = byTimeout)
        }
    }

    fun setScanDuration(duration: Long) = apply { this.scanDuration = duration }

    fun setListener(listener: ScanListener?) = apply { this.listener = listener }

    companion object {
        private val DEFAULT_RSSI_RANGE = Range.create((-90).toByte(), 0.toByte())
    }
}
