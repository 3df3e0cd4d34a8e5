/*
 * Loads the charge standards for an asset into a lazily created adapter and exposes loading and
 * empty as state flows. start runs the network call on the IO dispatcher inside viewModelScope,
 * then updates the flows and adapter back in the launching context.
 */
package com.evrotix.payment.arrears

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PaymentApi
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class StandardViewModel : ViewModel() {

    val message = MutableStateFlow("")
    val loading = MutableStateFlow(false)
    val empty = MutableStateFlow(false)

    val adapter by lazy { StandardItemAdapter() }

    fun start(communityId: String?, assetId: String?) {
        // With a null or empty asset id nothing is requested, and loading stays false.
        if (assetId.isNullOrEmpty()) return
        loading.value = true

        // 使用协程请求数据
        viewModelScope.launch {
            val response: ResponseResult<StandardResponse> = withContext(Dispatchers.IO) {
                try {
                    PaymentApi.get().fetchStandard(StandardRequest(communityId, assetId))
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    // Any thrown error becomes a failed result, so loading is still cleared below.
                    ApiException.from(e).toResult()
                }
            }
            loading.value = false
            if (response.isSuccess()) {
                // Null data or a null list leaves the adapter and empty unchanged.
                response.data?.let { r ->
                    r.data?.let { list ->
                        list.firstOrNull()?.run {
                            // Only the first item is flagged.
                            showBottomTips = true
                        }
                        adapter.setList(list)
                        empty.value = list.isEmpty()
                    }
                }
            } else {
                Logger.error("StandardViewModel", response.message)
            }
        }
    }

    companion object
}
