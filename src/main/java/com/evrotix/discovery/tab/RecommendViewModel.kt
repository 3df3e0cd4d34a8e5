/*
 * Holds the current community and house status, and loads recommended post pages for that
 * community. refresh reads both values from the login service and stores communityId, which
 * requestRecommendPage uses in its cache key, so refresh should run before paging. openCityChooser
 * navigates to the city picker with the stored community id and name.
 */
package com.evrotix.discovery.tab

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixrevo.fillGroups
import app.social.PostApi
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.utils.extensions.collectIn
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.map
import delegate.LazyServiceDelegate

class RecommendViewModel : ViewModel() {
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    var communityId = ""
        private set
    private val communityName = MutableLiveData<String>("")
    val houseStatus = MutableLiveData<Int>(0)

    fun refresh(onRefresh: () -> Unit) {
        val c = loginService.getCurrCommunity()
        communityName.value = c?.communityName ?: ""
        communityId = c?.communityId ?: ""
        // Logged-out users always get status 4
        val status = if (loginService.isLogin()) {
            loginService.currentHouseStatus(communityId)
        } else {
            4
        }
        // The comparison runs before the assignment below, so it sees the old status. For example,
        // stored 0 and new 4 triggers onRefresh, but stored 4 and new 4 does not.
        if (houseStatus.value == null || status != houseStatus.value) {
            onRefresh.invoke()
        }
        houseStatus.value = status
    }

    fun openCityChooser(context: Context) {
        ARouter.getInstance().build("/home/go/choose_city").withString(
            "community_id", communityId
        ).withString("page_from", "communityItem").withString("community_name", communityName.value)
            .navigation()
    }


    fun requestRecommendPage(pageParam: PageParam, callback: PageCallback) {
        val apiFlow = PostApi.api.getPosts(HashMap<String, Any?>(pageParam.pageContext)).map { resp: ResponseResult<PageModel<Any?>> ->
            // Successful first pages are cached per community; first-page failures fall back to that cache
            val key = "recommend:$communityId"
            val ret = if (resp.isSuccess()) {
                // Mode 1 marks a first-page request, and only those requests overwrite the cached
                // JSON of the whole response.
                if (pageParam.mode == 1) {
                    SPUtils.getInstance("sns_sp_cache").put(key, GsonAccessor.safeGson.toJson(resp))
                }
                resp
            } else {
                val cache = SPUtils.getInstance("sns_sp_cache").getString(key, "")
                // A failed first page with a non-empty cache is replaced by the deserialized
                // cached response. Other failures pass through unchanged to filterError.
                if (pageParam.mode == 1 && !cache.isNullOrEmpty()) {
                    GsonAccessor.safeGson.fromJson<ResponseResult<PageModel<Any?>>>(
                        cache,
                        PageResponseType().type
                    )!!
                } else {
                    resp
                }
            }
            ret
        }
        // Only responses that get past filterError reach this block, which passes the page data to
        // the callback with its groups filled. If data is null, the callback gets onSuccess(null).
        apiFlow.filterError(pageParam, callback).collectIn(viewModelScope) { receiver: ResponseResult<PageModel<Any?>> ->
            val page = receiver.data
            callback.onSuccess(page?.fillGroups())
        }
    }

    /**
     * Captures the full generic type so Gson can deserialize the cached JSON back into
     * ResponseResult<PageModel<Any?>>.
     */
    class PageResponseType : TypeToken<ResponseResult<PageModel<Any?>>>()
}
