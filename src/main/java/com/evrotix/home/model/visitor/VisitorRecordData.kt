/*
 * Serializable visitor record whose fields map to JSON keys through Gson's @SerializedName;
 * numeric codes such as visitType, passMode and status sit beside matching Desc text.
 */
package com.evrotix.home.model.visitor

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The String fields are non-null and have no defaults, so a direct constructor call must supply
 * each one, while the Int fields fall back to 0.
 */
data class VisitorRecordData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("visitType")
    var visitType: Int = 0,
    @SerializedName("visitTypeDesc")
    var visitTypeDesc: String,
    @SerializedName("frequencyType")
    var frequencyType: Int = 0,
    @SerializedName("visitDate")
    var visitDate: String,
    @SerializedName("weekDay")
    var weekDay: Int = 0,
    @SerializedName("startTime")
    var startTime: String,
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("passMode")
    var passMode: Int = 0,
    @SerializedName("passModeDesc")
    var passModeDesc: String,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("statusDesc")
    var statusDesc: String,
    @SerializedName("timeRangeDesc")
    var timeRangeDesc: String
) : Serializable
