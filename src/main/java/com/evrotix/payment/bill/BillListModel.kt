/*
 * Gson wrapper for a nullable list of bills read from the "detailList" key.
 */
package com.evrotix.payment.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillListModel (@SerializedName("detailList")
              val detailList: ArrayList<BillModel>?)
