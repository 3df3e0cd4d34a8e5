/*
 * Loads the channel list for the current community and publishes it, along with loading and error
 * state, through LiveData. reloadForCommunity reads the current community from the login service
 * and decides whether to call refreshChannels. refreshChannels clears the list and fetches
 * channels as a flow. Successful responses are cached per community, and a failed response is
 * replaced by the cached copy when there is one. Failures that remain set errorMessage and keep
 * needsRefresh true, while a success publishes the list only if its channel ids differ from the
 * list held.
 */
package com.evrotix.discovery.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.social.PostApi
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.google.gson.reflect.TypeToken
import com.evrotix.discovery.repository.model.ChannelInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CategoryViewModel(context: Application) : AndroidViewModel(context) {

    // 网络错误信息提示
    val errorMessage = MutableLiveData<String?>(null)
    val loading = MutableLiveData<Boolean>(false)

    // 标记是否需要刷新
    var needsRefresh: Boolean = true

    //当前社区ID
    private var currentCommunityId: String = ""

    // 频道列表
    val channelList = MutableLiveData<List<ChannelInfo>?>(null)

    /**
     * 监听社区变化，重新请求频道列表
     */
    fun reloadForCommunity() {
        val communityId: CommunityInfo? =
            (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).getCurrCommunity()
        // If no refresh is pending, refresh only when the community changed: with "A" stored, "A"
        // gives false and "B" gives true. A null community also compares unequal to the stored id.
        if (!needsRefresh) {
            needsRefresh = currentCommunityId != communityId?.communityId
        }
        // A null community falls back to the last known id, so the refetch reuses the old
        // community.
        val curr = communityId?.communityId ?: currentCommunityId
        currentCommunityId = curr
        if (needsRefresh) {
            //请求频道
            refreshChannels(curr)
        }
    }

    /**
     * 刷新频道列表
     */
    fun refreshChannels(communityId: String) {
        Logger.log("CategoryFragment", "refresh $communityId")
        // Because the list is cleared here, the later equality check compares against null unless
        // something else sets a value meanwhile.
        channelList.value = null

        // Each community gets its own cache entry in the "sns_sp_cache" store.
        val cacheKey = "channel:$communityId"

        PostApi.api.getChannels(hashMapOf("communityId" to communityId))
            .map { response ->
                // 成功时缓存数据
                if (response.isSuccess()) {
                    // Only successful responses are written, so any cached copy read back later
                    // passes the success filter.
                    SPUtils.getInstance("sns_sp_cache").put(cacheKey, GsonAccessor.gson().toJson(response))
                    response
                } else {
                    // 失败时，尝试从缓存读取
                    val cachedData = SPUtils.getInstance("sns_sp_cache").getString(cacheKey, "")

                    // With no cache, the failed response passes through so the filter can report
                    // its message.
                    if (!cachedData.isNullOrEmpty()) {
                        // 从缓存恢复数据
                        val cachedResult = GsonAccessor.gson().fromJson<ResponseResult<List<ChannelInfo>>>(
                            cachedData, object : TypeToken<ResponseResult<List<ChannelInfo>>>() {}.type)!!
                        cachedResult
                    }else {
                        response
                    }
                }
            }.onStart {
                loading.value = true
            }
            .onCompletion {
                // onCompletion runs on both normal and exceptional completion, so loading is
                // cleared either way.
                loading.value = false
            }
            .catch {
                // Swallows upstream exceptions, such as a parse failure of cached JSON, so
                // collection in viewModelScope does not crash.
                loading.value = false
            }
            .filter { response ->
                val value = response.isSuccess()
                if (!value) {
                    errorMessage.value = response.message.toString()
                    // Keeps the flag set so the next reloadForCommunity refetches even for the
                    // same community.
                    needsRefresh = true
                }
                value
            }.collectIn(viewModelScope) { result ->
                errorMessage.value = ""
                needsRefresh = false
                //防止重复赋值
                val channelInfoEquals = channelInfoEquals(channelList.value, result.data)
                Logger.print("Discovery", "channelInfoEquals $channelInfoEquals")
                if (!channelInfoEquals) {
                    channelList.value = result.data
                }
            }
    }

    /**
     * 判断两个频道列表是否相等
     */
    private fun channelInfoEquals(
        first: List<ChannelInfo>?, second: List<ChannelInfo>?
    ): Boolean {
        // Order-insensitive comparison by channelId: [a,b] vs [b,a] empties the set with equal
        // sizes, giving true; [a,b] vs [a,c] leaves {b}, giving false. A null first list gives
        // true only when second is also null.
        val set = mutableSetOf<String?>()
        first?.forEach {
            set.add(it.channelId)
        }
        second?.forEach { set.remove(it.channelId) }
        return set.isEmpty() && first?.size == second?.size
    }
}
