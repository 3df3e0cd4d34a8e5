/*
 * An event for completed service discovery, carrying only the platform status code.
 */
package com.belberio.bluetooth.connect

data class ServicesDiscovered(val status: Int) : GattEvent()
