package ble

import com.belberio.bluetooth.model.Result

/**
 * 蓝牙设备回调
 */
interface BleCallback {

    /**
     * 发现或更新设备.
     */
    fun onDeviceUpdated(device: BleDevice)

    /**
     * 结果改变或更新
     */
    fun onResult(result: Result)

    /**
     * 设备已被移除
     */
    fun onDeviceRemoved(device: BleDevice)
}
