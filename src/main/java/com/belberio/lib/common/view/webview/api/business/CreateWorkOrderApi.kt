/*
 * Exposes a JavaScript bridge call that parses the page's JSON payload, opens the work-order
 * creation screen through ARouter with request code 110, and later answers the page's callback
 * with that screen's result. register wraps handleCreate in a JsApiHandler, and handleCreate
 * passes a ResultCallback to activityCallback so the host can forward onActivityResult to it. The
 * request code given to navigation and the one checked in ResultCallback must stay equal, or every
 * result is ignored.
 */
package com.belberio.lib.common.view.webview.api.business

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import bridge.JsApiHandler
import bridge.JsCallback
import app.registry.Registrable
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.view.webview.ActivityResultCallback
import com.belberio.lib.common.view.webview.api.business.bean.CreateWorkOrderBeanFromH5
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.common.view.webview.replySuccess
import com.belberio.lib.utils.Logger
import com.google.gson.Gson

class CreateWorkOrderApi(private val context: AppCompatActivity, private val activityCallback: ((ActivityResultCallback) -> Unit)?) :
    Registrable {

    override fun getName() = "createWorkOrder"

    private fun handleCreate(s: String, callback: JsCallback) {
        Logger.j("WebViewApiRegister", "${getName()} $s")

        // A parse exception and a JSON that parses to null both end in the same failure reply, and
        // the early return skips navigation.
        val bean = try {
            Gson().fromJson(s, CreateWorkOrderBeanFromH5::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: run {
            callback.onCallBack(JsCallbackBean.failure("参数错误"))
            return
        }
        val build = ARouter.getInstance().build("/work_order/go/create")
        // classifyType is added only when the page supplied it; otherwise the target screen
        // receives no such extra.
        bean.classifyType?.let { build.withInt("classifyType", it) }
        build.navigation(context, 110)
        // If activityCallback is null, nothing forwards the activity result, so the page's
        // callback gets no further reply after navigation.
        activityCallback?.invoke(ResultCallback(callback))
    }

    override fun register() = JsApiHandler { s, callback ->
        handleCreate(s, callback)
    }

    class ResultCallback(private val callback: JsCallback) : ActivityResultCallback {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            Logger.e("WebViewApiRegister", "createWorkOrder onActivityResult $requestCode $resultCode")
            // Results for other request codes are ignored; for 110, result code 201 replies with
            // the workOrderId extra (null when data or the extra is absent), and any other code,
            // such as 0, replies canceled.
            if (requestCode == 110) {
                if (resultCode == 201) {
                    val workOrderId = data?.getStringExtra("workOrderId")
                    callback.replySuccess(
                        mapOf(
                            "workOrderId" to workOrderId
                        )
                    )
                } else {
                    callback.onCallBack(JsCallbackBean.canceled())
                }
            }
        }
    }
}
