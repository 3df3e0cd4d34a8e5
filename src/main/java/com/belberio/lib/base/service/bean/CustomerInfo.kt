/*
 * Carries one customer's identity, contact and authorization details as a Java-serializable value,
 * and only avatarUrl may be null.
 */
package com.belberio.lib.base.service.bean

import java.io.Serializable

/**
 * Dates such as deadline and rentingTime are kept as unparsed strings.
 */
data class CustomerInfo(
    var custId: String,
    var authId: String,
    var custHouseId: Int,
    var custName: String,
    // 头像
    var avatarUrl: String?,
    var contactInformation: String,
    var custType: Int,
    var authStatus: Int,

    // 0未注册，1已注册
    var isRegister: Int,

    var mobileNumber: String,
    var authCommunityName: String,
    var authHouseInfo: String,

    // 租客到期
    var rentingTime: String,

    // 到期时间
    var deadline: String,

    var phoneType: Int
) : Serializable
