/*
 * Returns a Retrofit paid-records response's body as is, which is null when the response carries
 * no body, for example on a non-2xx reply.
 */
package com.evrotix.payment.manager

import com.belberio.lib.network.BaseResponse
import com.evrotix.payment.model.paid.HousePaidRecordRaw
import retrofit2.Response

private object PaidRecordsMapper : (Response<BaseResponse<HousePaidRecordRaw>>) -> BaseResponse<HousePaidRecordRaw>? {

  override fun invoke(response: Response<BaseResponse<HousePaidRecordRaw>>): BaseResponse<HousePaidRecordRaw>? {
    return response.body()
  }
}
