package com.belberio.lib.pay.pay

import com.belberio.lib.pay.model.WxPayResult

/**
 * Receives every payment status change, and the WeChat Pay result separately.
 */
interface PayCallback {

    /**
     * 所有支付状态
     *
     * @param status 状态码
     */
    fun onPayStatus(status: Int)

    /**
     * 微信支付返回结果
     */
    fun onPayResult(resp: WxPayResult)

}
