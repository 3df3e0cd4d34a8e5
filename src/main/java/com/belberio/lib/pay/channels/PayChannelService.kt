/*
 * Retrofit interface for the pay endpoints: generatePrePay is a suspend call, while
 * getTradePayTypes returns a Flow.
 */
package com.belberio.lib.pay.channels

import retrofit2.http.Body
import retrofit2.http.POST
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow

interface PayChannelService {
    /**
     *  生成预支付信息
     *  */
    @POST("/charge/prepay/generate")
    suspend fun generatePrePay(@Body params: Map<String, String?>): ResponseResult<PrePayInfo?>

    /**
     * 获取支持的支付渠道类型
     * */
    @POST("/charge/community/getTradePayTypes")
    fun getTradePayTypes(@Body params: Map<String, String>): Flow<ResponseResult<TradeChannel>>

    companion object {
        // Created on first access from the shared HttpCentral and reused afterwards, since
        // Kotlin's default lazy is synchronized.
        val instance: PayChannelService
            get() = instanceLazy.value

        private val instanceLazy = lazy {
            HttpCentral.getCentral().createService(PayChannelService::class.java)
        }
    }
}
