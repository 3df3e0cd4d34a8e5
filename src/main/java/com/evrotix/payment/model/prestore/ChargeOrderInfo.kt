/*
 * Immutable Serializable charge item whose amounts and points are kept as strings; every field is
 * private and non-null.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

data class ChargeOrderInfo(
    private val itemName: String,
    private val itemId: String,
    private val money: String,
    private val arrearsMoney: String, //欠费费用
    private val points: String, //积分数量
    private val needSupportPoints: Boolean //是否支持积分

) : Serializable
