/*
 * Turns Android GATT callbacks into GattEvent values and pushes them into one channel, so a
 * coroutine can read connection changes, service discovery, writes and notifications from
 * receiveChannel in arrival order. Each override wraps the platform objects it gets and sends
 * without suspending, because the callbacks are plain functions and cannot wait for a consumer.
 */
package com.belberio.bluetooth.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class BleGattCallback : BluetoothGattCallback() {
    /**
     * Buffered with DROP_OLDEST, so trySend never fails for lack of room: when the consumer falls
     * behind and the buffer is full, the oldest queued event is dropped to make room for the new
     * one.
     */
    private val eventChannel: Channel<GattEvent> =
        Channel(
            // overflow DROPED-OLDEST
            capacity = Channel.BUFFERED,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Only the receive side is exposed, so only the callbacks in this class can send.
     */
    val receiveChannel: ReceiveChannel<GattEvent> = eventChannel

    /**
     * Callback triggered as result of a remote characteristic notification.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        val charInstance = GattCharacteristic(characteristic)
        // The value is read from the characteristic at the moment the callback runs and is paired
        // with a fresh wrapper.
        val event = CharacteristicChanged(
            characteristics = charInstance, value = characteristic.value
        )
        eventChannel.trySend(event)
    }

    /**
     * Callback reporting the result of a characteristic write operation.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic, status: Int
    ) {
        val event = CharacteristicWritten(
            characteristic = GattCharacteristic(characteristic), status = status
        )
        eventChannel.trySend(event)
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        val event = ConnectionChanged(status = status, newState = ConnectionState.fromState(newState))
        eventChannel.trySend(event)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int
    ) {
        val event = DescriptorWritten(
            characteristic = GattCharacteristic(descriptor.characteristic),
            descriptorId = descriptor.uuid,
            status = status
        )
        eventChannel.trySend(event)
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val event = ServicesDiscovered(status = status)
        eventChannel.trySend(event)
    }


}
