/*
 * Holds a page of raw parking cards; only list and pages are readable outside.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ParkingListCardRawModel(
    var list: List<ParkingCardRawModel>,
    private var total: Int,
    var pages: Int,
    private var pageSize: Int,
    private var pageNum: Int
) : Serializable
