/*
 * Ties a GATT connection's lifetime to a coroutine scope. connectGattIn opens the link and parks a
 * coroutine that disconnects and closes it on cancellation. withGattConnection runs a block
 * against a GattDevice inside a child job, then cancels that job.
 */
package com.belberio.bluetooth.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import app.support.BleLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 发起一次 BLE 连接，返回 [BluetoothGatt] 及其事件通道，[coroutineScope] 被取消时断开并关闭连接
 */
@SuppressLint("InlinedApi")
fun BluetoothDevice.connectGattIn(
    context: Context, coroutineScope: CoroutineScope
): Pair<BluetoothGatt, ReceiveChannel<GattEvent>> {

    val callback = BleGattCallback()
    lateinit var bluetoothGatt: BluetoothGatt
    // 这里起一个一直挂起的协程，在 coroutineScope 被取消时释放连接
    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
        // UNDISPATCHED runs this body at once on the caller's thread up to its first suspension,
        // so bluetoothGatt is assigned before the return below reads the lateinit.
        suspendCancellableCoroutine<Nothing> { continuation ->
            BleLogger.info("BLEDeviceConnection", "connectGatt")
            // The second argument is autoConnect = true, and all callbacks go to the
            // channel-backed BleGattCallback.
            bluetoothGatt = connectGatt(
                context,
                true,
                callback
            )
            continuation.invokeOnCancellation {
                BleLogger.info("BLEDeviceConnection", "bluetoothGatt.disconnect() and close()")
                bluetoothGatt.disconnect()
                bluetoothGatt.close()
            }
        }
    }
    return Pair(bluetoothGatt, callback.receiveChannel)
}

/**
 * 连接蓝牙设备综合进行操作，当 [block]  执行完之后，连接就会被释放
 *
 * @param context 用于 connectGatt
 */
@SuppressLint("InlinedApi")
suspend fun BluetoothDevice.withGattConnection(
    context: Context, block: suspend (GattDevice) -> Unit
) = coroutineScope {
    // This is a child of the surrounding job, so an exception from block cancels it too and the
    // connection is still released.
    val coroutineJob = Job(coroutineContext[Job])
    val coroutineScope = this + coroutineJob
    BleLogger.info("BLEDeviceConnection", "connectGattDevice()")
    val gattDevice = connect(this@withGattConnection, coroutineScope, context)
    block(gattDevice)
    // 断开连接，释放连接资源
    //  阻塞的范围包括 协程的 cancel 和 disconnect 两部分
    BleLogger.info("BLEDeviceConnection", "cancelAndJoin()")
    // Without this the parked coroutine never ends and coroutineScope never returns; the join
    // waits until disconnect and close have run.
    coroutineJob.cancelAndJoin()
}
