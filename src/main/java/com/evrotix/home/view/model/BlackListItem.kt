/*
 * Holds one blacklist record: the listed person and car, linked owner and houses, source, scope
 * and audit fields, all mutable.
 */
package com.evrotix.home.view.model

import java.io.Serializable

/**
 * Serializable so a whole record can travel as one object; id defaults to 0 and every other field
 * to null, so a no-argument instance can be built.
 */
data class BlackListItem(
    var id: Int = 0,
    var name: String? = null,
    var phoneNumber: String? = null,
    var phoneType: Int? = null,
    var carNumber: String? = null,
    var blacklistSource: Int? = null,
    var blacklistSourceDesc: String? = null,
    var addReason: String? = null,
    var creatorName: String? = null,
    var updaterName: String? = null,
    var creatorId: String? = null,
    var createTime: String? = null,
    var houseAddr: String? = null,
    var communityId: String? = null,
    var scopeType: Int? = null,
    var scopeTypeDesc: String? = null,
    var ownerId: String? = null,
    var ownerPhone: String? = null,
    var ownerPhoneType: Int? = null,
    var ownerName: String? = null,
    var updateTime: String? = null,
    var houseNames: MutableList<String>? = null,
    var houseIds: MutableList<String>? = null

) : Serializable {
    /**
     * Builds display text by putting a fixed label before updateTime; Kotlin string concatenation
     * turns a null updateTime into the literal text null.
     */
    fun getUpdateTimeText(): String {
        return "添加日期" + updateTime
    }
}
