/*
 * Turns a stream of BaseResponse envelopes into two callbacks that subclasses implement. onNext
 * checks the envelope's code, and onError maps transport exceptions to a status code and a fixed
 * user message. Both paths end in onSuccess or onFailure, and onCompleted does nothing.
 */
package com.belberio.lib.network

import com.belberio.lib.utils.Logger
import retrofit2.adapter.rxjava.HttpException
import rx.Observer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseObserver<T> : Observer<BaseResponse<T>> {

    companion object {}

    abstract fun onSuccess(response: T)

    abstract fun onFailure(code: Int, msg: String)

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        Logger.log("BaseObserver", "onError errMsg:${e.message}")
        if (e is HttpException) {
            // 404, 500 and 502 get the server-error text; any other HTTP status gets the generic one.
            when (e.code()) {
                404, 500, 502 -> onFailure(e.code(), "服务器异常，请重试！")
                else -> {
                    onFailure(e.code(), "发生异常，请重试")
                }
            }
        } else if (e is ConnectException || e is UnknownHostException) {
            // Refused connections and unresolvable hosts share code -1 with timeouts and unknown
            // errors, so callers can tell them apart only by the message.
            onFailure(-1, "网络异常，请检查网络后重试！")
        } else if (e is SocketTimeoutException) {
            onFailure(-1, "网络连接超时！")
        } else {
            onFailure(-1, "发生异常，请重试")
        }
    }

    override fun onNext(baseResponse: BaseResponse<T>) {
        // Only the body code is checked, so a body whose code is not 200, such as 401, goes to
        // onFailure with the server's own message. HTTP-level failures arrive through onError
        // instead.
        if (baseResponse.code == 200) {
            onSuccess(baseResponse.data)
        } else {
            onFailure(baseResponse.code, baseResponse.message)
        }
    }
}
