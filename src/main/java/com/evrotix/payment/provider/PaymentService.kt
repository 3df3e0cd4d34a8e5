/*
 * Hands a PayBean or EShopWechatPay order to PayManager and reports back through a (code, message)
 * callback. Both pay paths check for a noncestr key where required, serialize paymentInfo to JSON
 * and start the payment. Only when the start succeeds do they register a one-shot listener that
 * relays the outcome. Code -1 means bad paymentInfo and -2 means PayManager refused to start,
 * while listener events carry either a status or 0 with result JSON. The point-deduction flag is
 * plain state that is set and read through the interface and has no other effect here.
 */
package com.evrotix.payment.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.model.EShopWechatPay
import com.belberio.lib.common.model.PayBean
import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.common.service.IPaymentService
import com.belberio.lib.network.gson.SafeGsonProvider.safeGson
import com.belberio.lib.pay.model.WxPayResult
import com.belberio.lib.pay.pay.PayCallback
import com.belberio.lib.pay.pay.PayManager

@Route(path = "/payment/service", name = "PaymentService")
class PaymentService : IPaymentService {
    private var context: Context? = null
    private var isPointDeductEnable = false

    override fun getPointDeductStatus(): Boolean {
        return isPointDeductEnable
    }

    override fun init(context: Context?) {
        // A null context throws here via !!, so callers must pass a real one.
        this.context = context!!
    }

    override fun pay(context: Context, data: PayBean, callback: (Int, String) -> Unit) {
        val payType = PrePayOrderModel.parsePayType(data.paymentType)
        // In this path only pay type 4 demands noncestr, and every other type skips the check.
        if (payType == 4) {
            val payInfo = data.paymentInfo
            if (payInfo == null || !payInfo.containsKey("noncestr")) {
                callback(-1, "使用微富通支付，paymentInfo参数错误，缺少noncestr。")
                return
            }
        }
        val result = PayManager.getInstance().pay(
            context,
            payType,
            safeGson.toJson(data.paymentInfo)
        )
        // On failure no listener is added, so the callback fires once, with -2.
        if (!result) {
            callback(-2, "调用支付失败，可能是app未安装")
            return
        }
        PayManager.getInstance().addListener(PayResultCallback(callback))
    }

    override fun setPointDeductStatus(isPointDeductEnable: Boolean) {
        this.isPointDeductEnable = isPointDeductEnable
    }

    override fun wechatPay(context: Context, data: EShopWechatPay, callback: (Int, String) -> Unit) {
        val payType = PrePayOrderModel.parsePayType(data.paymentType)
        // The condition is the reverse of the one in pay: every type except 20 must carry
        // noncestr.
        if (payType != 20) {
            val payInfo = data.paymentInfo
            if (payInfo == null || !payInfo.containsKey("noncestr")) {
                callback(-1, "使用微富通支付，paymentInfo参数错误，缺少noncestr。")
                return
            }
        }
        val result = PayManager.getInstance().pay(
            context,
            payType,
            safeGson.toJson(data.paymentInfo)
        )
        if (!result) {
            callback(-2, "调用微信支付失败，可能是app未安装")
            return
        }
        PayManager.getInstance().addListener(WechatPayResultCallback(callback))
    }

    /**
     * A status arrives with an empty message; a result arrives as code 0 with the result as JSON.
     */
    private class PayResultCallback(private val callback: (Int, String) -> Unit) : PayCallback {
        override fun onPayStatus(status: Int) {
            callback(status, "")
            // Because it removes itself after the first event, any later status or result from
            // PayManager never reaches this callback.
            PayManager.getInstance().removeListener(this)
        }

        override fun onPayResult(result: WxPayResult) {
            callback(0, safeGson.toJson(result))
            PayManager.getInstance().removeListener(this)
        }
    }

    /**
     * Relays and removes itself the same way PayResultCallback does, and only the wechatPay path
     * registers it.
     */
    private class WechatPayResultCallback(private val callback: (Int, String) -> Unit) : PayCallback {
        override fun onPayStatus(status: Int) {
            callback(status, "")
            PayManager.getInstance().removeListener(this)
        }

        override fun onPayResult(result: WxPayResult) {
            callback(0, safeGson.toJson(result))
            PayManager.getInstance().removeListener(this)
        }
    }

    companion object {
        private const val TAG = "PaymentService"
    }
}
