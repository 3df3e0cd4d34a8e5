package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * 欠费及房号
 */
data class PayHomeUnitModel(
    val communityId: String,
    val communityMsId: String,
    val communityName: String,
    val houseId: String,
    val houseMsId: String,
    val houseName: String, // 房号
    val houseType: String?, // 房间类型
    val month: String, // 欠费月份
    val mustPayAmount: String, // 应缴(元)总金额
    val preStoreAmount: String, // 预存(元)总金额
    val hangupAmount: String, // 挂账(元)总金额
    val arrearsBillList: List<BillModel>, // 欠费订单列表
    val hangUpBillList: List<BillModel>, // 挂账订单列表
    val isContainLastPayment: Boolean, // 是否包含历史欠费
    val isPaySwitchON: Boolean, // 所在小区/单元缴费开关
    val isPrestoreSwitchON: Boolean, // 预存开关
) : Serializable
