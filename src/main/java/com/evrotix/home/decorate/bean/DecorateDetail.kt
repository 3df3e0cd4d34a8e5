/*
 * Serializable detail that pairs basic info with a trace record list; both may be null.
 */
package com.evrotix.home.decorate.bean

import java.io.Serializable

data class DecorateDetail(
    private val id: String?,
    val basicInfo: DetailBasicInfo?,
    val traceList: List<TraceInfoRecord>?,
) : Serializable
