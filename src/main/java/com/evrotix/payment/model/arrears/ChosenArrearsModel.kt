/*
 * Groups the bills chosen for one house and builds an ArrearsOrderModel from them.
 */
package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * Description:已选项目
 */
data class ChosenArrearsModel(
    val communityName: String,
    val communityMsId: String,
    val houseCode: String,
    val houseType: String,
    val houseId: String,
    val houseMsId: String,
    val houseName: String,
    var totalAmount: Double = 0.00,
    val chosenBillList: ArrayList<BillModel>
) : Serializable {

    /**
     * totalAmount is turned into a string, so 0.00 becomes "0.0" and 12.5 becomes "12.5";
     * chosenBillList is passed on as the same list.
     */
    fun toArrearsOrderModel(): ArrearsOrderModel {
        return ArrearsOrderModel(houseId,
            houseMsId,
            houseName,
            houseCode,
            houseType,
            "$totalAmount",
            chosenBillList)
    }
}
