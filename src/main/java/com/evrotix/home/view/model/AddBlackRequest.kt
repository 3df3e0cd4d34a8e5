package com.evrotix.home.view.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AddBlackRequest(
    val name: String,//	姓名
    val phoneNumber: String,//	手机号
    val phoneType: Int? = null, //	手机号类型
    val carNumber: String? = null, //	车牌号
    val blacklistSource: Int = 1, //	黑名单来源
    val addReason: String? = null,// 黑名单录入原因
    val communityId: String? = null, // 小区id
    val scopeType: Int = 1, //	数据权限维度
    val ownerId: String? = null,//	业主id
    val ownerPhone: String? = null,//	业主手机号
    val ownerPhoneType: Int? = null, //	业主手机号类型
    val ownerName: String? = null,//	业主名称
    val houseId: String? = null, //	房间id
) : Serializable
