/*
 * Runs one BLE session for a device. connect() starts a coroutine that, inside the GATT
 * connection, runs two children in parallel: one reacts to GATT events, and one writes commands
 * that arrive through a channel. A Connected event starts service discovery and notification
 * setup. The following DescriptorWritten event tells the listener the device is ready, and the
 * first command written in full ends the writing side. The first characteristic notification is
 * parsed into a Result and ends the session through disconnect(), which also clears listener, so
 * every outcome reaches the caller as a listener callback before that point.
 */
package com.belberio.bluetooth.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import app.support.BleLogger
import ble.BleCallback
import ble.BleDevice
import ble.Command
import com.belberio.bluetooth.model.Result
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

@SuppressLint("InlinedApi")
internal class BLEDeviceConnectionImpl(
    private val bluetoothDevice: BluetoothDevice,
    private val bleDevice: BleDevice,
    private val context:Context,
    private val scope: CoroutineScope
) : GattController {

    /**
     * Counts disconnect events that come with a success status. The fourth such event ends the
     * session with 60008, and disconnect() resets the count to zero.
     */
    private var retryCount:Int = 0
    override var listener: BleCallback?=null

    /**
     * Holds the single coroutine started by connect(). Cancelling it in disconnect() stops both
     * event collection and command writing.
     */
    private var connectJob: Job?=null
    // GATT 操作

    private val dataChannel: Channel<Command> = Channel()

    override fun connect() {
        BleLogger.debug(TAG,"$bleDevice connect")

        // The handler takes effect because this is a root coroutine in scope. An uncaught failure
        // inside reports 60003 and disconnects.
        connectJob = scope.launch(exceptionHandler) {
            // awaitAll keeps the connection block open until both children finish. The writer
            // returns after one successful command, and the event collector returns when its flow
            // ends.
            bluetoothDevice.withGattConnection(context) { gateDevice ->
                listOf(
                    async  {
                        BleLogger.info(TAG,"collectionGattDeviceEvents()")
                        collectGattEvents(bleDevice,gateDevice)
                    },
                    async  {
                        BleLogger.info(TAG,"handelTask()")
                        handleTask(gateDevice)
                    }
                ).awaitAll()
                BleLogger.info(TAG,"after deferred")
            }
        }
    }

    override fun write(data: Command) {
        // Channel() has no buffer, so trySend hands the command over only if handleTask is already
        // suspended waiting for one. Otherwise the command is not queued and nothing is reported.
        dataChannel.trySend(data)
    }

    override fun disconnect() {
        BleLogger.debug(TAG,"disconnect")
        // Setting Disconnected first lets cancelWhileDisconnect end each flow at its next item.
        // The listener hears of the removal before it is set to null.
        bleDevice.state = (ConnectionState.Disconnected)
        listener?.onDeviceRemoved(bleDevice)
        listener = null
        retryCount = 0
        connectJob?.cancel()
        connectJob = null
    }

    private val exceptionHandler = object : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // onResult must run before disconnect(), because disconnect() sets listener to null.
            listener?.onResult(Result(60003))
            disconnect()
            BleLogger.error(TAG, "等待蓝牙连接超时: $exception")
        }
    }

    /// 设备断开的时就取消
    private fun <T> Flow<T>.cancelWhileDisconnect(): Flow<T> =
        transformWhile {
            // The item is emitted before the state check, so the item that leads to disconnection
            // is still handled, and then the flow completes.
            emit(it)
            !bleDevice.isDisconnected()
        }

    private suspend fun collectGattEvents(
        bleDevice: BleDevice,
        device: GattDevice
    ) {
        device.events().cancelWhileDisconnect().collect { event ->
            when (event) {
                is ConnectionChanged -> {
                    if (event.status == BluetoothGatt.GATT_SUCCESS) {
                        if (event.newState == ConnectionState.Disconnected) {
                            BleLogger.warn(TAG,"设备主动断开")
                            // Because of the pre-increment, the first three such events are only
                            // logged and the fourth reports 60008. The state is not changed here,
                            // so collection continues.
                            if (++retryCount > 3) {
                                listener?.onResult(Result(60008))
                                disconnect()
                            }
                        }else if (event.newState == ConnectionState.Connected) {
                            BleLogger.info(TAG,"设备已连接")
                            bleDevice.state = (event.newState)
                            // Only a state change: onDeviceUpdated (which sends the command) waits for
                            // DescriptorWritten, once services are found and notifications are on.
                            listener?.onDeviceRemoved(bleDevice)
                            // This call suspends until discovery and notification setup finish,
                            // because coroutineScope waits for its launched child. Later events
                            // are handled only after that.
                            initGattDevices(device)
                        }
                    }else {
                        // Both failure branches end the session at once without retrying. Any
                        // status other than this one reports 60004.
                        if (event.status == 0x13) {
                            BleLogger.warn(TAG,"设备主动断开")
                            listener?.onResult(Result(60008))
                            disconnect()
                        }else {
                            BleLogger.error(TAG,"设备连接失败 ${event.status}")
                            listener?.onResult(Result(60004))
                            disconnect()
                        }
                    }
                }

                is DescriptorWritten -> {
                    BleLogger.debug(TAG,"onPrepared")
                    listener?.onDeviceUpdated(bleDevice)
                }
                is CharacteristicChanged->{
                    // The payload is read as UTF-8 text and trimmed. For example, "cmd:1" gives
                    // Result(0), "cmd:0" gives 60007, "5:abc" gives Result(5, "abc"), "7" gives
                    // Result(7, null) and "x:1" gives 60007.
                    val stringResult = event.value.toString(Charsets.UTF_8).trim()
                    BleLogger.debug(TAG,"CharacteristicChanged:$stringResult")
                    if (stringResult.startsWith("cmd:")) {
                        if (stringResult == "cmd:1") {
                            listener?.onResult(Result(0))
                        } else {
                            listener?.onResult(Result(60007))
                        }
                    } else {
                        val list = stringResult.split(":")
                        list.first().toIntOrNull()?.let {
                            listener?.onResult(
                                Result(
                                    it, list.getOrNull(1)
                                )
                            )
                        }?:listener?.onResult(Result(60007))
                    }
                    // Any notification ends the session, so each connection handles one reply.
                    disconnect()
                }
                else -> {}
            }
        }
    }

    /**
     * first() returns once a command is fully written, so this method ends after one success. A
     * false result keeps it waiting for the next command. If the flow completes with no match,
     * first() throws NoSuchElementException.
     */
    private suspend fun handleTask(gattDevice: GattDevice) {
        dataChannel
            .receiveAsFlow() // Use the channel as a Flow of data
            .cancellable()
            .cancelWhileDisconnect() // Cancel the Flow when the device disconnects
            .first { command ->
                // Wait for the first command to be written successfully.
                // Note: This will cancel all subsequect write operations.
                val characteristic = gattDevice.characteristic()
                if (characteristic == null) {
                    // characteristic() returned null, so no bytes are sent. The method reports
                    // 60010 and waits for another command.
                    listener?.onResult(Result(60010))
                }else {
                    val dataPackage = command.getDataPackage()
                    // The range stops before the end, except that an empty package still gets one chunk
                    for (offset in 0 until maxOf(dataPackage.size, 1) step chunkSize) {
                        // With chunkSize 128, a 300-byte package is sent at offsets 0, 128 and 256
                        // as chunks of 128, 128 and 44 bytes. The min keeps the last chunk inside
                        // the array.
                        val data = dataPackage.copyOfRange(offset, min(dataPackage.size, chunkSize + offset))
                        BleLogger.debug(TAG,"writeCharacteristic ${characteristic.uuid} ${data.map { "%02X".format(it) }}")
                        val result = gattDevice.writeCharacteristic(characteristic, data)
                        if (result.status != BluetoothGatt.GATT_SUCCESS){
                            listener?.onResult(Result(60006))
                            // A failed chunk skips the rest of this package and reports 60006. The
                            // command is not retried.
                            return@first false
                        }
                    }
                    return@first true
                }
                return@first false
            }
    }

    /// 初始化gatt
    private suspend fun initGattDevices(
        gateDevice: GattDevice
    )= coroutineScope {
        // Services must be discovered before notifications are enabled. Either failure reports
        // 60010, but neither one disconnects here.
        return@coroutineScope launch(exceptionHandler) {
            val result1 = gateDevice.discoverServices()
            if (result1.status != BluetoothGatt.GATT_SUCCESS){
                listener?.onResult(Result(60010))
            }else {
                val result = gateDevice.enableNotification()
                if (result){
                    BleLogger.info(TAG,"注册通知成功")
                }else {
                    listener?.onResult(Result(60010))
                    BleLogger.error(TAG,"注册通知失败")
                }
            }

        }


    }




    companion object {
        private const val TAG = "BLEDeviceConnection"

    }

    /**
     * Largest number of bytes passed to a single writeCharacteristic call.
     */
    private val chunkSize = 128
}
