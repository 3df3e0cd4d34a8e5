/*
 * Serializable request that carries an audit decision about a temporary guest for one room, plus
 * optional Bluetooth and QR door grants that default to false.
 */
package com.evrotix.home.model.community

import java.io.Serializable

data class TemporaryGuestAuditRequest(
    val id: String,
    val checkResult: Int,
    val roomId: String,
    val roomAddr: String,
    val authorizeBTDoors: Boolean = false, // 是否授权蓝牙开门
    val authorizeQRDoors: Boolean = false, // 是否授权二维码开门
) : Serializable {
    enum class CheckResult(val value: Int) {
        REJECT(0),
        AGREE(1);
    }
}
