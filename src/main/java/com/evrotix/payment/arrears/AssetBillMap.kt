/*
 * Converts a loosely typed map into an AssetBill by flattening every bill's detail list into
 * AssetBillDetail entries tagged with that bill's month. Absent keys become the text "null"
 * through toString, and missing or wrongly typed lists add no details.
 */
package com.evrotix.payment.arrears

import com.evrotix.payment.api.bean.AssetBill
import com.evrotix.payment.api.bean.AssetBillDetail

fun HashMap<String, Any>.toAssetBill() = AssetBill(
    this["assetId"].toString(),
    this["paymentAssetId"].toString(),
    ArrayList<AssetBillDetail>().apply {
        (get("billDTOS") as? List<Map<String, Any>>)?.forEach { bill ->
            addAll((bill["detailList"] as? List<Map<String, Any>>)?.map {
                // The month uses a safe call, so an absent month stays null, unlike the other
                // fields.
                AssetBillDetail(
                    bill["month"]?.toString(),
                    it["orderId"].toString(),
                    it["orderStatusId"].toString(),
                    it["itemId"].toString(),
                    it["itemArrearsAmount"].toString(),
                    it["itemPenaltyAmount"].toString()
                )
            }.orEmpty())
        }
    },
    get("chargeObjectType").toString()
)
