/*
 * Holds a parking card as the server sends it and turns it into the app's ParkingCardModel.
 * toCardModel fills the displayed validity text from getValidityText. That method picks one of
 * three Chinese suffixes for the formatted endTime, depending on which CardStatus group cardStatus
 * falls in. monthCardId is passed twice to the target model.
 */
package com.belberio.evrotix.parking.api.bean.raw

import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.utils.CardStatus
import com.belberio.lib.common.utils.datePattern
import com.belberio.lib.utils.extensions.DateUtils
import java.io.Serializable

// 停车卡信息接口
data class ParkingCardRawModel(
    val communityId: String,
    val communityName: String?,//所属小区
    val monthCardId: String,//:"停车卡ID"
    val name: String?,//卡主人姓名
    val cardStatus: String,//卡的状态
    val cardStatusName: String?,
    val version: String?,
    val type: String?,
    val cause: String?,
    val tips: String?,
    val endTime: String?,//结束时间
    val maxTime: String?,
    val monthCardDescribe: Int,
    val duration: String?,//有效期多少天
    val plateNum: String?,//车牌号
    val parkingPlaceNum: Int?,//: 车位个数
    val plateNumCount: Int?,//车牌个数
) : Serializable {
    /**
     * Compares cardStatus with each listed CardStatus status string. A status outside all three
     * groups, or a null endTime, gives an empty string.
     */
    fun getValidityText(): String =
        if (cardStatus == CardStatus.ONE.status
            || cardStatus == CardStatus.TWO.status
            || cardStatus == CardStatus.THREE.status
            || cardStatus == CardStatus.FOUR.status
            || cardStatus == CardStatus.FIVE.status
            || cardStatus == CardStatus.TWELVE.status
            || cardStatus == CardStatus.FOURTEEN.status
            || cardStatus == CardStatus.FIFTEEN.status
        ) {
            // For the first group, the formatted endTime is followed by 到期 (expires).
            endTime?.let {
                "${DateUtils.toChineseDate(it, datePattern)}到期"
            } ?: ""
        } else {
            if (cardStatus == CardStatus.SEVEN.status
                || cardStatus == CardStatus.THIRTEEN.status
            ) {
                endTime?.let {
                    "${DateUtils.toChineseDate(it, datePattern)}开始生效"
                } ?: ""
            } else {
                // Only ELEVEN gets the 开始启用 suffix, and any other remaining status returns an
                // empty string.
                if (cardStatus == CardStatus.ELEVEN.status) {
                    endTime?.let {
                        "${DateUtils.toChineseDate(it, datePattern)}开始启用"
                    } ?: ""
                } else {
                    ""
                }
            }
        }

    fun toCardModel(): ParkingCardModel {
        // The arguments are positional, so reordering ParkingCardModel's parameters would silently
        // shift these values; only popMenus and buttons are named.
        return ParkingCardModel(
            communityId,
            communityName,
            null,
            monthCardId,
            monthCardId,
            name,
            cardStatus,
            cardStatusName,
            try {
                // If formatting throws, the raw endTime is passed instead, and it may be null.
                getValidityText()
            } catch (e: Exception) {
                endTime
            },
            cause,
            tips,
            "02",
            "1",
            parkingPlaceNum,
            plateNum,
            popMenus = null,
            buttons = null,
        )
    }
}
