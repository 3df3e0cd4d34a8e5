/*
 * Holds door-access settings: a status string, two display switches, a voice setting, a QR
 * countdown in seconds, a notice, and lists of access devices and elevator floors. Every field is
 * private with a default and has no setter, so the values come from outside these getters. The
 * Boolean checks turn null into false.
 */
package com.evrotix.home.openDoor.model

import java.io.Serializable

class AccessDeviceInfo : Serializable {

    private var status: String? = null
    private var showInputFace: Boolean? = null
    private var showQrcode: Boolean? = null
    private var openDoorVoiceBroadcast: Int = 0
    private var qrcodePassValidSeconds: Int = 0
    private var notice: NoticeBean? = null
    private var devices: List<AccessDeviceBean>? = null
    private var elevatorFloors: List<ElevatorFloorBean>? = null

    fun getDevices(): List<AccessDeviceBean>? {
        return devices
    }

    fun getElevatorFloors(): List<ElevatorFloorBean>? {
        return elevatorFloors
    }

    fun getNotice(): NoticeBean? {
        return notice
    }

    fun isStatusOn(): Boolean {
        // Only the exact string "on" counts as on; null, "ON" or any other value gives false.
        return "on" == status
    }

    // 是否展示录入人脸
    fun isShowInputFace(): Boolean {
        // Comparing with true makes a null flag read as false rather than throwing.
        return true == showInputFace
    }

    // 是否展示门禁码
    fun isShowQrcode(): Boolean {
        return true == showQrcode
    }

    // 是否是声音提示
    fun getOpenDoorVoiceBroadcast() = openDoorVoiceBroadcast

    // 获取二维码展示的倒计时秒
    fun getQrcodePassValidSeconds() = qrcodePassValidSeconds

    companion object
}
