/*
 * Captures the generic ArrayList<BillModel> type so Gson can parse bill lists.
 */
package com.evrotix.payment.view

import com.google.gson.reflect.TypeToken
import com.evrotix.payment.model.arrears.BillModel

internal class BillModelListToken : TypeToken<ArrayList<BillModel>>()
