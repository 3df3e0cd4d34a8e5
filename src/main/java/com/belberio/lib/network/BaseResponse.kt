package com.belberio.lib.network

/**
 * The backend's answer envelope as read by the RxJava APIs (BaseObserver); code 200 is success.
 */
open class BaseResponse<T>(
    var code: Int = -1,
    var message: String = "",
    val data: T
) {
    val isSuccess: Boolean
        get() = code == 200
}
