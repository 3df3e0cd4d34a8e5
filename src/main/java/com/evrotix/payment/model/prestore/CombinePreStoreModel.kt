package com.evrotix.payment.model.prestore

import java.io.Serializable

/**
 * Serializing requires groupInfo, the actual list and its elements to be Serializable; id and name
 * are non-null.
 */
data class CombinePreStoreModel(
    /**
     * @Description 合并支付项目id
     */
    var groupItemId: String,

    /**
     * @Description 合并支付项目名称
     */
    var groupItemName: String,

    /**
     * @Description 可抵扣
     */
    var groupPointsTips: String?,
    /**
     * @Description 合并支付项目信息
     */
    var groupInfo: CommonPreStoreModel?,
    /**
     * @Description 合并支付单费用项详情
     */
    var prestoreChargeItemDetailList: List<CommonPreStoreModel>?,
) : Serializable
