package com.evrotix.home.licence.service

import java.io.Serializable

/**
 * desc feeds LicenceRecordItem.getStatusDesc. code defaults to 0 when not given.
 */
data class ComplexPassStatusModel(
    var code: Int = 0,
    var desc: String
) : Serializable
