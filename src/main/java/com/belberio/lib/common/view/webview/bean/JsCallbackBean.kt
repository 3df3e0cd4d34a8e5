/*
 * Builds the JSON strings returned to web page callbacks from a code, a message and optional data,
 * serialized with Gson. The companion factory maps each outcome to a code: 0 for success, 1 for
 * data or parameter errors, 2 for failures including network and unknown errors, and -1 for
 * cancel. It logs every result at error level under one tag before returning it.
 */
package com.belberio.lib.common.view.webview.bean

import com.belberio.lib.utils.Logger
import com.google.gson.Gson

import java.io.Serializable

/**
 * {"code":0, "msg":"ok", "data": {}}
 *
 * {"code":1, "msg":"数据错误"}
 *
 * {"code":2, "msg":"失败"}
 *
 * {"code":-1, "msg":"操作被取消"}
 *
 */
class JsCallbackBean(
    private var code: Int,
    private var msg: String,
    private var data: Any? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsCallbackBean) return false
        val that = other
        if (this.code != that.code) return false
        if (this.msg != that.msg) return false
        // Data is compared through its own equals, so two beans match only if their payload types
        // define equality.
        return if (this.data != that.data) false else true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + msg.hashCode()
        result = 31 * result + if (data != null) data.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "JsCallbackBean(code=$code, msg=$msg, data=$data)"
    }

    companion object CallbackFactory {

        fun canceled(msg: String = "操作被取消") : String {
            return buildError(-1, msg)
        }

        fun dataError(msg: String = "数据错误") : String {
            return buildError(1, msg)
        }

        fun failure(msg: String): String {
            return buildError(2, msg)
        }

        /**
         * Shares code 1 with dataError, so a script can tell the two apart only by msg.
         */
        fun paramError(msg: String = "参数错误") : String {
            return buildError(1, msg)
        }

        fun networkError(msg: String = "网络错误") : String {
            // Delegates to failure, so network and unknown errors both come out as code 2.
            return failure(msg)
        }

        fun unknownError(msg: String = "未知错误") : String {
            return failure(msg)
        }

        fun buildError(code: Int, msg: String) : String {
            // Default Gson skips null fields, so error output has no data key and looks like
            // {"code":1,"msg":"..."}.
            val callBackString = Gson().toJson(JsCallbackBean(code, msg))
            Logger.e("WebViewApiRegister", "onError $callBackString")
            return callBackString
        }

        fun success(data: Any? = null) : String {
            val callBackString = Gson().toJson(JsCallbackBean(0, "ok", data))
            // Logs at error level even on success, so successful callbacks also appear in error
            // logs.
            Logger.e("WebViewApiRegister", "onSuccess $callBackString")
            return callBackString
        }
    }
}
