/*
 * Gson request body naming the visitor ids to delete and their community id.
 */
package com.evrotix.home.model.community

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteRequest(
        //访客id集合
        @SerializedName("visitorIds")
        val visitorIds: List<Int>,
        //社区id
        @SerializedName("communityId")
        val communityId: String
)
