/*
 * Retrofit interface for the prestore calculation call, with one shared instance built through
 * HttpCentral.
 */
package com.evrotix.payment.api

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.payment.deposit.data.DepositCalculateRequester
import com.evrotix.payment.deposit.data.DepositCalculateResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Prestore calculation: the total and the 万象星 points a prestore request earns.
 */
interface DepositApi {
    /**
     * In Retrofit a path with a leading slash resolves against the host root, dropping any path of
     * the base URL.
     */
    @POST("/charge/prestore/calculate")
    fun calculateDeposit(@Body requester: DepositCalculateRequester): Flow<ResponseResult<DepositCalculateResponse>>

    companion object {
        private val service by lazy { HttpCentral.getCentral().createService(DepositApi::class.java) }

        fun service(): DepositApi = service
    }
}
