/*
 * Shows one channel's post feed as a paged list inside a card. Binding creates a page binder whose
 * every request goes through loadFeeds. loadFeeds stores successful mode-1 responses per channel
 * id in SharedPreferences, and when a mode-1 request fails it serves the stored copy instead. Each
 * delivered page first has its post likes synced and its items grouped with fillGroups. The binder
 * is held weakly, so onRefresh does nothing until bindViewHolder has run.
 */
package com.evrotix.discovery.group

import cardviewmodel.BaseCardViewModel
import cardviewmodel.ItemViewModel
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.google.gson.reflect.TypeToken
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.repository.model.ChannelInfo
import com.evrotix.discovery.service.LikeCacheSync
import dataprovider.DataProvider
import app.discovery.binding.StateDataPageBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.map
import pagebinding.PageDataBinder
import app.social.PostApi
import app.ixrevo.fillGroups
import java.lang.ref.WeakReference

class DiscoveryFeedsGroupViewModel(
    model: CardModel<ChannelInfo>,
    dataProvider: DataProvider<out ItemViewModel>
) : BaseCardViewModel<CardModel<ChannelInfo>>(model, dataProvider) {
    override fun getLayoutId(): Int = LayoutIds.stateDataPageLayout

    /**
     * The channel name is sent as an empty string when the item or its name is null.
     */
    override fun onExpose(position: Int) {
        ReportManager.trackEventWithApplication(
            "X17001003",
            mapOf(
                "channel" to model.item?.channelName.orEmpty()
            )
        )
    }

    /**
     * Set by bindViewHolder. A weak reference does not keep the binder alive, so this may read as
     * null after binding as well as before.
     */
    private var controllerRef: WeakReference<PageDataBinder>? = null

    override fun onRefresh(callback: (Boolean, PageDataSource) -> Unit) {
        Logger.info("Discovery", "refresh callback")
        // With no live binder, callback is never invoked.
        controllerRef?.get()?.let {
            it.dataSource.refresh()
            // Success is reported right after refresh is called, not when data arrives, and it
            // passes the binder's own data source.
            callback(true, it.dataSource)
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        StateDataPageBinding.bind(viewHolder.itemView).apply {
            // Every page request from this binder, first page or later ones, is routed to
            // loadFeeds with the shared config.
            val binder = root.bindPage(config) { p, callback ->
                loadFeeds(p, callback)
            }
            controllerRef = WeakReference(binder)
            // Puts the channel's page context into the binder params before the first refresh, so
            // that initial request already carries them.
            model.item?.pageContext?.let { @Suppress("UNCHECKED_CAST") binder.paramMap.putAll(it as Map<String, Any>) }
            binder.dataSource.refresh()
        }
    }

    /**
     * Built lazily once per view model and reused on every bind.
     */
    val config by lazy {
        MixcPageConfig(
            createViewFactory(),
            createEmptyFactory("暂无帖子")
        )
    }

    private fun loadFeeds(param: PageParam, f: PageCallback) {
        Logger.info("Discovery", "viewModelRequest")
        // Items without a channel id all share the empty key in the cache.
        val channelId = model.item?.channelId.orEmpty()
        val feedsFlow = PostApi.api.getPosts(HashMap<String, Any?>(param.pageContext))
            .map { response ->
                if (response.isSuccess) {
                    // Only mode-1 successes are stored, as the whole serialized response,
                    // replacing this channel's previous entry.
                    if (param.mode == 1) {
                        SPUtils.getInstance("sns_sp_cache")
                            .put(channelId, GsonAccessor.getSafeGson().toJson(response))
                    }
                    response
                } else {
                    // 兜底逻辑
                    val cacheValue = SPUtils.getInstance("sns_sp_cache").getString(channelId, "")
                    // For a load-more request, or with no cached copy, the failed response continues
                    // to filterError. Otherwise the cached first page is served in its place.
                    if (param.mode != 1 || cacheValue.isNullOrEmpty()) {
                        response
                    } else {
                        // The cached JSON is parsed back into a ResponseResult of PageModel<Any>,
                        // then goes through filterError and onSuccess like a fresh response.
                        GsonAccessor.getSafeGson().fromJson(
                            cacheValue, object : TypeToken<ResponseResult<PageModel<Any>>>() {}.type
                        )
                    }
                }
            }
            .filterError(param, f)
        // A new MainScope is created on each call, and nothing here cancels it.
        feedsFlow.collectIn(MainScope()) {
            @Suppress("UNCHECKED_CAST")
            it.data?.items?.let { it1 -> LikeCacheSync.syncPostLikes(it1 as ArrayList<CardModel<Any>>) }
            // A null data object passes null to onSuccess.
            f.onSuccess(it.data?.fillGroups())
        }
    }
}
