/*
 * Turns a Bluetooth Result into a DeviceLockResult that holds a code, a user-facing message and
 * the signal strength.
 */
package com.evrotix.home.openDoor

import com.belberio.bluetooth.model.Result
import app.device.DeviceLockResult

fun toDoorOpenResult(result: Result, rssi: Int): DeviceLockResult = result.buildDoorOpenResult(rssi)

fun Result.buildDoorOpenResult(rssi: Int): DeviceLockResult {
    return DeviceLockResult(
        // 成功码统一转为 100
        if (code == 0) 100 else code,
        when (code) {
            0 -> "开门成功"
            // Codes 2 and 60007 get the encoding-error message. For example, code 5 gets the
            // connection-error text and keeps 5.
            2, 60007 -> "开门失败，编码错误，请联系管家"
            else -> "开门失败，连接错误，请重试"
        },
        rssi
    )
}
