/*
 * Wraps one BLE device connection: connect opens a GATT session in the given scope and runs two
 * coroutines, one reacting to connection, ready and data events, the other writing queued payloads
 * in chunks. Payloads arrive through onData and a channel, and results and state changes leave
 * through the optional callback. The shared state is bleDevice's connection state: disconnect
 * marks it disconnected, which ends both flows through cancelWhileDisconnect, and it also clears
 * the callback.
 */
package com.lanrirex.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import callback.BLECallback
import com.belberio.lib.utils.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import model.ReceivedData
import model.ScanResultInfo

/**
 * 设备连接类
 * 把BLE操作封装的更便于操作
 */
@SuppressLint("InlinedApi")
class BLEDeviceConnectionImpl(
    private val device: BluetoothDevice,
    private val bleDevice: ScanResultInfo,
    private val context: Context,
    private val scope: CoroutineScope,
) : BLEDeviceConnection {

    /**
     * Created with no capacity argument; handleTask is the only reader, and onData is the only
     * writer.
     */
    private val dataChannel = Channel<ReceivedData>() // 待发送的数据
    private var callback: BLECallback? = null
    /**
     * Counts disconnect events reported with status 0; disconnect() resets it to zero.
     */
    private var disconnectCount = 0

    // 每次写入的最大字节数
    @SuppressLint("MissingPermission")
    private val chunkSize = if (device.name?.contains("KTOP5") == true) 128 else 20

    /**
     * Shared by the connect coroutine and the service-discovery launch, so every uncaught
     * exception in them is reported as a connect timeout, whatever its type.
     */
    private val exceptionHandler = ConnectTimeoutHandler(this)

    override fun connect() {
        scope.launch(exceptionHandler) {
            device.withGattConnection(context) {
                // Event collection and writing run concurrently; the GATT block ends once event
                // collection completes, cancelling any write still waiting for data.
                val events = async { collectDeviceEvents(bleDevice, this@withGattConnection) }
                val task = async { handleTask(this@withGattConnection) }
                events.await()
                task.cancelAndJoin()
                Logger.info("BLEDeviceConnection", "after deferred")
            }
        }
    }

    /**
     * trySend does not suspend and its result is ignored, so the caller never waits on the write
     * path.
     */
    override fun onData(data: ReceivedData) {
        dataChannel.trySend(data)
    }

    override fun setCallback(callback: BLECallback?) {
        this.callback = callback
    }

    fun getCallback(): BLECallback? = callback

    /**
     * The callback is told the new state before it is cleared, so nothing reported after this call
     * reaches it. Setting the disconnected state also ends both flows built with
     * cancelWhileDisconnect.
     */
    override fun disconnect() {
        bleDevice.setConnectionState(ConnectionState.Disconnected)
        callback?.onDeviceState(bleDevice)
        setCallback(null)
        disconnectCount = 0
    }

    private class ConnectTimeoutHandler(private val connection: BLEDeviceConnectionImpl) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Reads the callback before calling disconnect, because disconnect sets it to null.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            connection.getCallback()?.onResult(Result.CONNECT_TIME_OUT)
            connection.disconnect()
            Logger.error("BLEDeviceConnection", "等待蓝牙连接超时: $exception")
        }
    }

    /**
     * Each value is emitted before the state is checked, so the event that triggers a disconnect
     * is still handled, and the flow then completes.
     */
    private fun <T> Flow<T>.cancelWhileDisconnect() = transformWhile {
        emit(it)
        !bleDevice.isDisconnected()
    }

    private suspend fun collectDeviceEvents(bleDevice: ScanResultInfo, gatt: GattDevice) {
        gatt.observeEvents()
            .cancelWhileDisconnect()
            .collect { event ->
                when (event) {
                    is ConnectionStateEvent -> {
                        // A non-zero status is treated as a failed connection and reported as
                        // CONNECT_ERROR.
                        if (event.status == 0) {
                            when (event.state) {
                                ConnectionState.Disconnected -> {
                                    Logger.info("BLEDeviceConnection", "设备主动断开")
                                    // The first three disconnects are only logged; the fourth
                                    // reports DEVICE_DISCONNECT and ends the session.
                                    disconnectCount++
                                    if (disconnectCount > 3) {
                                        callback?.onResult(Result.DEVICE_DISCONNECT)
                                        disconnect()
                                    }
                                }

                                ConnectionState.Connected -> {
                                    bleDevice.setConnectionState(event.state)
                                    callback?.onDeviceState(bleDevice)
                                    // coroutineScope waits for its launched child, so event
                                    // collection pauses until discovery and notification setup
                                    // finish.
                                    initGattDevices(gatt)
                                }

                                else -> {}
                            }
                        } else {
                            callback?.onResult(Result.CONNECT_ERROR)
                            disconnect()
                        }
                    }

                    is DeviceReadyEvent -> {
                        callback?.onDeviceEvent(bleDevice)
                    }

                    is DataEvent -> {
                        // Any reply ends the session: a reply that trims to "cmd:1" reports
                        // SUCCESS, and anything else reports CMD_INVALID.
                        val res = event.bytes.toString(Charsets.UTF_8).trim()
                        Logger.info("BLEDeviceConnection", "蓝牙设备消息:$res")
                        if (res == "cmd:1") {
                            callback?.onResult(Result.SUCCESS)
                        } else {
                            callback?.onResult(Result.CMD_INVALID)
                        }
                        disconnect()
                    }

                    else -> {}
                }
            }
    }

    /**
     * first stops collecting after the first payload whose chunks are all written; a payload that
     * fails returns false, so the next payload is tried.
     */
    private suspend fun handleTask(gatt: GattDevice) {
        dataChannel
            .receiveAsFlow()
            .buffer()
            .cancelWhileDisconnect()
            .first { data ->
                writeDataChunks(gatt, data)
            }
    }

    /**
     * Returns false without writing if no characteristic is found, and stops at the first write
     * whose status is non-zero.
     */
    private suspend fun writeDataChunks(gatt: GattDevice, data: ReceivedData): Boolean {
        val characteristic = gatt.characteristic() ?: run {
            callback?.onResult(Result.MATCH_SERVICE_FAILED)
            return false
        }

        val size = data.bytes.size

        (0 until size step chunkSize).forEach { start ->
            val end = min(size, start + chunkSize)
            // For example, a 50-byte payload with a chunkSize of 20 is sent as the byte ranges
            // 0–20, 20–40 and 40–50.
            val result = gatt.write(characteristic, data.bytes.copyOfRange(start, end))

            if (result.status != 0) {
                callback?.onResult(Result.WRITE_ERROR)
                return false
            }
        }

        return true
    }

    private suspend fun initGattDevices(gatt: GattDevice) = coroutineScope {
        launch(exceptionHandler) {
            // Notification is enabled only after discovery succeeds; either failure reports
            // MATCH_SERVICE_FAILED but does not disconnect.
            val res = gatt.discoverServices()
            if (res.status != 0) {
                callback?.onResult(Result.MATCH_SERVICE_FAILED)
                return@launch
            }
            if (gatt.enableNotification()) {
                Logger.debug("BLEDeviceConnection", "注册通知成功")
            } else {
                callback?.onResult(Result.MATCH_SERVICE_FAILED)
                Logger.debug("BLEDeviceConnection", "注册通知失败")
            }
        }
    }
}
