package com.belberio.bluetooth.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/**
 * A connected GATT device: its callbacks as one stream of events, and the calls that wait for their own
 * callback (discover services, write a characteristic).
 */
@SuppressLint("MissingPermission")
class GattDevice(
    scope: CoroutineScope,
    private val gatt: BluetoothGatt,
    channel: ReceiveChannel<GattEvent>
) {
    /** The events, read from the channel from the first subscriber on (so the first ones wait for it). */
    private val eventFlow = channel.receiveAsFlow().shareIn(scope, SharingStarted.Lazily)

    fun events(): Flow<GattEvent> = eventFlow

    suspend fun discoverServices(): ServicesDiscovered =
        eventFlow.onSubscription { gatt.discoverServices() }.filterIsInstance<ServicesDiscovered>().first()

    /** The characteristic the commands are written to (the first writable one). */
    fun characteristic(): BluetoothGattCharacteristic? = gatt.services.flatMap { it.characteristics }.firstOrNull {
        it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
    }

    @Suppress("DEPRECATION")
    suspend fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, data: ByteArray): CharacteristicWritten =
        eventFlow.onSubscription {
            characteristic.value = data
            gatt.writeCharacteristic(characteristic)
        }.filterIsInstance<CharacteristicWritten>().first()

    /** Turns on notifications of the first notifiable characteristic (the device's answers come that way). */
    @Suppress("DEPRECATION")
    fun enableNotification(): Boolean {
        val characteristic = gatt.services.flatMap { it.characteristics }
            .firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 } ?: return false
        if (!gatt.setCharacteristicNotification(characteristic, true)) return false
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG) ?: return false
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        return gatt.writeDescriptor(descriptor)
    }

    companion object {
        /** The client characteristic configuration descriptor, which switches notifications on. */
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
