/*
 * Describes a discovered Bluetooth device whose name, address and signal strength are fixed, while
 * its connection state stays mutable and starts as Disconnected; the state is mapped to an
 * upper-case label for the bracketed text form, e.g. "[name addr -60 CONNECTED]".
 */
package ble

import com.belberio.bluetooth.connect.ConnectionState

/**
 * 表示一个蓝牙设备
 * @param bleName 设备名称
 * @param bleAddress 设备地址
 */
class BleDevice(
    val bleName: String,
    val bleAddress: String,
    val rssi: Int,
    var state: ConnectionState = ConnectionState.Disconnected
) {
    private fun getStateName() =
        when (state) {
            ConnectionState.Connected -> "CONNECTED"
            ConnectionState.Connecting -> "CONNECTING"
            ConnectionState.Disconnected -> "DISCONNECTED"
            ConnectionState.Disconnecting -> "DISCONNECTING"
        }

    fun isConnected() = state == ConnectionState.Connected

    fun isDisconnected() = state == ConnectionState.Disconnected

    override fun toString(): String {
        return "[$bleName $bleAddress $rssi ${getStateName()}]"
    }
}
