/*
 * Ties a Bluetooth GATT connection to the lifetime of a coroutine scope. connectGattIn connects
 * inside a coroutine that never resumes, so the link is disconnected and closed only when that
 * scope is cancelled; it returns the GATT handle with the callback's event channel.
 * withGattConnection builds a supervisor scope under the caller's job, runs the block on a
 * GattDevice using that scope, and then cancels and joins the scope.
 */
package com.lanrirex.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("InlinedApi")
internal fun BluetoothDevice.connectGattIn(
    context: Context,
    coroutineScope: CoroutineScope
): Pair<BluetoothGatt, ReceiveChannel<GattEvent>> {
    val deviceGattCallback = DeviceGattCallback()
    lateinit var bluetoothGatt: BluetoothGatt
    // UNDISPATCHED runs this body at once up to its suspension, so bluetoothGatt is assigned
    // before the return below reads it.
    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
        // Never resumes: the connection lives until the scope is cancelled
        suspendCancellableCoroutine<Nothing> { cont ->
            bluetoothGatt = connectGatt(context, true, deviceGattCallback)
            cont.invokeOnCancellation {
                bluetoothGatt.disconnect()
                bluetoothGatt.close()
            }
        }
    }

    return bluetoothGatt to deviceGattCallback.getEvents()
}

@SuppressLint("InlinedApi")
suspend inline fun BluetoothDevice.withGattConnection(
    context: Context,
    crossinline block: suspend GattDevice.() -> Unit
) =
    coroutineScope {
        // A supervisor child of the current job means a failing child coroutine does not cancel
        // its siblings or the caller.
        val parentJob = SupervisorJob(coroutineContext[Job])
        val newContext = coroutineContext + parentJob
        GattDevice(this@withGattConnection, CoroutineScope(newContext), context).run {
            block()
            parentJob.cancelAndJoin()
        }
    }
