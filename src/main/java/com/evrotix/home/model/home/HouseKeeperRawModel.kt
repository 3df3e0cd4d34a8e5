/*
 * Serializable housekeeper response with night-setting times, community and service-center
 * details, and its housekeeper list.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class HouseKeeperRawModel(
    var nightSettingStartTime: String,
    var nightSettingEndTime: String,
    var authCommunityName: String,
    var serviceCenterName: String,
    var serviceCenterPhone: String,
    var userList: List<HouseKeeperModel>,
) : Serializable
