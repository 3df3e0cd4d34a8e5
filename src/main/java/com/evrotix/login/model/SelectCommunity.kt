/*
 * Serializable community choice in which houseId is private, unlike the id and name.
 */
package com.evrotix.login.model

import java.io.Serializable

data class SelectCommunity(
    var communityId:String,
    var communityName:String,
    private var houseId:String
) : Serializable
