/*
 * Fetches the current notice from the remote config API and publishes it through a state flow, and
 * posts notice callbacks without waiting for them. Both request paths catch any throwable and turn
 * it into an error result that is only logged, so callers never see a failure. refresh ties its
 * request to the caller's lifecycle, while callback runs in a detached IO scope.
 */
package com.belberio.evrotix.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.service.api.ResConfigApiService
import com.belberio.lib.common.service.INoticeService
import com.belberio.lib.common.service.bean.NoticeCallBack
import com.belberio.lib.common.service.bean.NoticeInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/main/service/notice")
class NoticeService : INoticeService {
    private var context: Context? = null
    /**
     * Stays null until a refresh succeeds, and a failed refresh keeps the previous notice.
     */
    private val _noticeInfo = MutableStateFlow<NoticeInfo?>(null)

    companion object {
        const val TAG = "INoticeService"
    }

    override fun callback(back: NoticeCallBack): Boolean {
        Logger.debug(TAG, "callback")
        // The new scope is not tied to any lifecycle, so the request outlives the caller and its
        // outcome is never reported back.
        CoroutineScope(Dispatchers.IO).launch {
            // Request failures are logged and turned into an error result
            val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                try {
                    ResConfigApiService.getService().postNoticeCallback(back)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess()) {
                Logger.info(TAG, "noticeCallback success")
            } else {
                Logger.warn(TAG, "${result.message}[${result.code}]")
            }
        }
        // True only means the request was launched, not that the server accepted it.
        return true
    }

    override fun init(context: Context?) {
        this.context = context!!
    }

    /**
     * Exposed read-only, and new collectors get the current value at once.
     */
    override fun noticeFlow(): Flow<NoticeInfo?> = _noticeInfo

    override fun refresh(context: Context) {
        // If the context is not a LifecycleOwner, no request is made and the flow is left
        // unchanged.
        Logger.debug(TAG, "refresh")
        (context as? LifecycleOwner)?.let { owner ->
            owner.lifecycleScope.launch {
                // Request failures are logged and turned into an error result
                val result: ResponseResult<NoticeInfo> = withContext(Dispatchers.IO) {
                    try {
                        ResConfigApiService.getService().getNotice()
                    } catch (e: Throwable) {
                        Logger.error("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
                if (result.isSuccess()) {
                    Logger.info(TAG, "get new notice: ${result.data?.title}")
                    // A successful response with null data clears the notice, and an equal notice
                    // is not emitted again.
                    _noticeInfo.value = result.data
                } else {
                    Logger.warn(TAG, "${result.message}[${result.code}]")
                }
            }
        }
    }

}
