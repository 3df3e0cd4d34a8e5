/*
 * Returns a Retrofit prestore pay-info response's body as is, which is null when the response
 * carries no body, for example on a non-2xx reply.
 */
package com.evrotix.payment.manager

import com.belberio.lib.network.BaseResponse
import com.evrotix.payment.model.prestore.PreStorePayModel
import retrofit2.Response

private object PreStorePrePayInfoMapper : (Response<BaseResponse<PreStorePayModel>>) -> BaseResponse<PreStorePayModel>? {
  override fun invoke(response: Response<BaseResponse<PreStorePayModel>>): BaseResponse<PreStorePayModel>? {
    return response.body()
  }
}
