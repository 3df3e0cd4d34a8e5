package com.belberio.bluetooth.connect

/** One GATT callback (connection change, services found, write done, descriptor written, notification). */
sealed class GattEvent
