/*
 * Describes which door-opening methods a community offers and answers permission questions from
 * that data. Bluetooth and QR each have a support flag and a list of door names. A private list of
 * allowed authorization reason codes gates the reason-based checks. canOpenByBT and canOpenByQR
 * need the flag set to true and a non-empty list. The ForReason checks need the reason in the
 * allowed list plus the flag, and ignore the door names. Throughout, a null flag or null list
 * counts as false.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class DoorPassConfig : Serializable {
    /**
     * 是否支持蓝牙开门
     */
    var supportBTDoorOpen: Boolean? = null

    /**
     * 蓝牙开门使用的蓝牙门禁名称
     */
    var nameForBTDoors: List<String>? = null

    /**
     * 是否支持二维码开门
     */
    var supportQRDoorOpen: Boolean? = null

    /**
     * 二维码开门使用的门禁名称
     */
    var nameForQRDoors: List<String>? = null

    /**
     * 授权用户可以设置的可发放邀请码的授权类型
     */
    private var allowAuthorizeReasons: List<Int>? = null

    /**
     * get door names text
     * @return String
     */
    val doorNamesText: String
        get() {
            // The fixed fallback message is returned only when both lists are null or empty.
            // Otherwise BT names come first, then QR names, joined with one separator; BT [A, B]
            // with QR [C] gives A、B、C.
            if (nameForQRDoors.isNullOrEmpty() && nameForBTDoors.isNullOrEmpty()) {
                return "暂无可用门禁，请联系社区管家"
            }
            val stringBuffer = StringBuffer()
            val tempBTNames = nameForBTDoors?.joinToString("、")
            val tempQRNames = nameForQRDoors?.joinToString("、")
            stringBuffer.append(tempBTNames ?: "")
            // The separator is added only when BT text exists and QR text follows, so a null or
            // empty BT list with QR [C] yields just C.
            if (stringBuffer.isNotEmpty() && !tempQRNames.isNullOrEmpty()) {
                stringBuffer.append("、")
            }
            stringBuffer.append(tempQRNames ?: "")
            return stringBuffer.toString()
        }

    fun canOpenByBT(): Boolean {
        return supportBTDoorOpen == true && nameForBTDoors?.isNotEmpty() == true
    }

    fun canOpenByQR(): Boolean {
        return supportQRDoorOpen == true && nameForQRDoors?.isNotEmpty() == true
    }

    /**
     * check the reason can open the door with bt
     * @param reason Int
     * @return Boolean
     */
    fun canBTOpenForReason(reason: Int): Boolean {
        val temp = isReasonAllowed(reason) && supportBTDoorOpen == true
        return temp
    }

    /**
     * check the reason can open the door
     * @param reason Int
     * @return Boolean
     */
    fun canOpenForReason(reason: Int): Boolean {
        // True when the reason is allowed and at least one method is supported, even if that
        // method's door list is empty.
        val temp = isReasonAllowed(reason) && (supportBTDoorOpen == true || supportQRDoorOpen == true)
        return temp
    }

    /**
     * check the reason can open the door with qr
     * @param reason Int
     * @return Boolean
     */
    fun canQROpenForReason(reason: Int): Boolean {
        val temp = isReasonAllowed(reason) && supportQRDoorOpen == true
        return temp
    }

    fun isReasonAllowed(reason: Int): Boolean {
        // A null reason list makes every reason disallowed, because comparing with true turns the
        // nullable result into false.
        return allowAuthorizeReasons?.contains(reason) == true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoorPassConfig) return false

        if (supportBTDoorOpen != other.supportBTDoorOpen) return false
        if (nameForBTDoors != other.nameForBTDoors) return false
        if (supportQRDoorOpen != other.supportQRDoorOpen) return false
        if (nameForQRDoors != other.nameForQRDoors) return false
        if (allowAuthorizeReasons != other.allowAuthorizeReasons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = supportBTDoorOpen?.hashCode() ?: 0
        result = 31 * result + (nameForBTDoors?.hashCode() ?: 0)
        result = 31 * result + (supportQRDoorOpen?.hashCode() ?: 0)
        result = 31 * result + (nameForQRDoors?.hashCode() ?: 0)
        result = 31 * result + (allowAuthorizeReasons?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DoorPassConfig(supportBTDoorOpen=$supportBTDoorOpen, nameForBTDoors=$nameForBTDoors, " +
                "supportQRDoorOpen=$supportQRDoorOpen, nameForQRDoors=$nameForQRDoors, " +
                "allowAuthorizeReasons=$allowAuthorizeReasons)"
    }
}
