/*
 * Carries one service-guide entry with a title, brief text and detail URL.
 */
package com.evrotix.home.model.community

import java.io.Serializable

data class ServiceGuideItem(
    private val guideId: String,
    val title: String,
    val brief: String,
    val detailUrl: String
) : Serializable
