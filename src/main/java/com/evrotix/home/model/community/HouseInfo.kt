package com.evrotix.home.model.community

import java.io.Serializable

/**
 * A house of a building as the house list and the house search return it; the authentication
 * screen receives it as the "houseItem" extra.
 */
data class HouseInfo(
    val houseId: String? = null,
    val communityId: String? = null,
    val communityName: String? = null,
    val communityFullName: String? = null,
    val buildingDisplayName: String? = null,
    val unitName: String? = null,
    val houseNum: String? = null,
    val isSpecialHouseType: Boolean = false,
) : Serializable
