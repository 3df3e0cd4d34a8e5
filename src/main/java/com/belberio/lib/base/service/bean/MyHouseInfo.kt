/*
 * Groups one user's house record: community and house ids and names, binding and authorization
 * codes, authorization and invitation counts, and the attached customers as CustomerInfo entries.
 * Serializing it also serializes that list, which works because CustomerInfo is Serializable too.
 */
package com.belberio.lib.base.service.bean

import java.io.Serializable

data class MyHouseInfo(
    var userId: String,
    var authId: String,
    var custId: String,
    var custType: Int,

    var authCommunityId: String,
    var authCommunityName: String,//小区

    var communityId: String,//小区

    var authHouseId: String,

    var authHouseInfo: String,//房屋信息

    var houseId: String,

    var houseStatus: Int,//绑定情况

    var houseNumber: Int,

    var authStatus: String,//认证状态：1认证中，2认证通过，3认证不通过
    var authType: String,//认证方式 3:租客认证 1:业主认证

    //认证数
    var authNumber: Int,

    //邀请数
    var applyNumber: Int,

    var customerInfos: List<CustomerInfo>

) : Serializable
