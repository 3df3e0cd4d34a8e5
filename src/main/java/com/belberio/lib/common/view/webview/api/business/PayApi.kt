/*
 * Handles the page's pay bridge call: the JSON payload is parsed into a PayBean, its payment type
 * is mapped to a numeric type, and PayManager is asked to start payment with the payment info
 * serialized back to JSON. For type 3 a loading dialog is shown and a pay web view is created
 * whose timeout callback dismisses that dialog. Once PayManager accepts the request, a
 * PayResultCallback is registered as a listener; it replies to the page on the first status or
 * result and then removes itself.
 */
package com.belberio.lib.common.view.webview.api.business

import androidx.appcompat.app.AppCompatActivity
import bridge.JsApiHandler
import bridge.JsCallback
import app.registry.Registrable
import app.util.ToastUtil
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.PayBean
import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.common.view.createPayWebView
import com.belberio.lib.network.gson.GsonAccessor.getGson
import com.belberio.lib.pay.model.WxPayResult
import com.belberio.lib.pay.pay.PayCallback
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.utils.Logger

class PayApi(private val context: AppCompatActivity) : Registrable {
    override fun getName() = "pay"

    private fun handlePay(s: String, callback: JsCallback) {
        Logger.j(TAG, "${getName()} $s")
        // Malformed JSON yields null instead of throwing, so it falls into the same unknownError
        // reply as a bean that fails validate().
        val bean = runCatching { getGson().fromJson(s, PayBean::class.java) }.getOrNull()

        Logger.j(TAG, "pay: $s")
        if (bean == null || !bean.validate()) {
            callback.onCallBack(JsCallbackBean.unknownError())
            return
        }

        val type = PrePayOrderModel.parsePayType(bean.paymentType)

        val baseActivity = context as? BaseActivity
        if (type == 3) {
            baseActivity?.showLoadingDialog()
        }
        // Code 0 only dismisses the dialog; any other code also shows message as a toast.
        val timeoutCallback = { code: Int, message: String ->
            baseActivity?.dismissDialog()
            if (code != 0) {
                ToastUtil.showToastWithDetail(message)
            }
        }
        val alipayWebView = if (type == 3) {
            createPayWebView(context, timeoutCallback)
        } else {
            null
        }
        val r = PayManager.getInstance().pay(
            context,
            type,
            getGson().toJson(bean.paymentInfo),
            webView = alipayWebView
        )
        // A false return replies with a network error and returns before any listener is added, so
        // no later pay reply reaches this callback.
        if (!r) {
            callback.onCallBack(JsCallbackBean.networkError("调用支付失败，可能是app未安装"))
            return
        }
        PayManager.getInstance().addListener(PayResultCallback(callback))
    }

    class PayResultCallback(private val callback: JsCallback) : PayCallback {

        /**
         * A status is reported as error 1 with the code as its message text, e.g. code 2 gives the
         * message "2".
         */
        override fun onPayStatus(code: Int) {
            val bean = JsCallbackBean.buildError(1, code.toString())
            callback.onCallBack(bean)
            PayManager.getInstance().removeListener(this)
        }

        override fun onPayResult(result: WxPayResult) {
            // The whole result object is serialized to JSON and sent as the success payload.
            val bean = JsCallbackBean.success(getGson().toJson(result))
            callback.onCallBack(bean)
            PayManager.getInstance().removeListener(this)
        }
    }

    override fun register() = JsApiHandler { s, callback ->
        handlePay(s, callback)
    }

    companion object {
        private const val TAG = "PayApi"
    }
}
