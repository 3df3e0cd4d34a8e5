package com.evrotix.home.model.home

import java.io.Serializable

/**
 * desc   : 管家详情
 */
data class HouseKeeperModel(
    val userId: String? = null,
    val userName: String?,
    val mobile: String?,
    val houseAddress: String,
    var isOnWork: Boolean = false,
    var isAuth: Boolean = true,
    var isServiceCenter: Boolean = false
) : Serializable
