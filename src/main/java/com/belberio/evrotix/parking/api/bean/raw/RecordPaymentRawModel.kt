package com.belberio.evrotix.parking.api.bean.raw

import java.io.Serializable

// 停车详情接口
data class RecordPaymentRawModel(
    val code: Int,
    val message: String,
    val content: ContentModel,
    val pageSize: Int,//: 每页面数,
    val totalPage: Int,//: 分页总数,
    val currentPage: Int,//: 当前页,
    val totalRecord: Int//: 总记录数
) : Serializable
