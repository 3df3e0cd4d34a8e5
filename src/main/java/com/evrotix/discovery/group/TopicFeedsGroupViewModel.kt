/*
 * Shows a topic's posts inside a card using a paged layout. The card's "whole" operation supplies
 * the endpoint URL and default request context. Each fetched page has its groups split into one
 * group per card and its post likes synced, and is then passed to the page callback. When there is
 * no API operation, an empty page is delivered without any request.
 */
package com.evrotix.discovery.group

import cardviewmodel.BaseCardViewModel
import cardviewmodel.ItemViewModel
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.page.operation.ApiOperation
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.service.LikeCacheSync
import app.binding.StatePageBinding
import dataprovider.DataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import pagecontext.pageContextOf
import app.social.PostApi
import com.belberio.evrotix.R

class TopicFeedsGroupViewModel(
    model: CardModel<TopicInfo>,
    dataProvider: DataProvider<out ItemViewModel>
) : BaseCardViewModel<CardModel<TopicInfo>>(model, dataProvider) {
    override fun getLayoutId(): Int = R.layout.state_page

    override fun onExpose(position: Int) {
        // Reports only when the model has a "whole" operation carrying report info.
        model.operations?.get("whole")?.reportInfo?.reportExposure()
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // A new binder is made on every bind and is not kept, so nothing outside this method can
        // trigger a refresh.
        val gCtrl = StatePageBinding.bind(viewHolder.itemView).root.bindPage(config, loadFeeds)
        // extraInfo is the first refresh's parameter. A fresh page context is used when it is
        // null.
        val param = model.extraInfo ?: pageContextOf()
        gCtrl.dataSource.refresh(param)
    }

    /**
     * Built lazily once and shared by every bind of this view model.
     */
    private val config by lazy {
        MixcPageConfig(
            createViewFactory(),
            createEmptyFactory("暂无贴子"),
            layoutInfo = LayoutInfo(type = 2, denominator = 3)
        )
    }

    /**
     * Held as a function value so it can be passed straight to bindPage. The label allows the
     * early return below.
     */
    private val loadFeeds: (PageParam, PageCallback) -> Unit = loadFeeds@{ p, f ->
        val ops = model.operations?.get("whole")?.makeOperation()
        // A missing operation or a non-API one ends the load with an empty PageModel.
        if (ops !is ApiOperation) {
            f.onSuccess(PageModel<Any>())
            return@loadFeeds
        }
        // Mode 3 uses the context passed in by the pager. Every other mode restarts from the
        // operation's own context.
        val pageContext = if (p.mode == 3) {
            p.pageContext
        } else {
            ops.pageContext
        }
        val feedsFlow = PostApi.api.getPostsByUrl(ops.api.toString(), HashMap<String, Any?>(pageContext))
            .filterError(p, f)
            .onEach { feeds ->
                // 将一个组分成多个组
                feeds.data?.groups?.let { groups ->
                    val newGroups = mutableListOf<CardGroupModel<Any?>>()
                    // Order is kept. For example, group A with cards [a1, a2] and group B with
                    // [b1] become three groups: [a1] and [a2] tagged A, and [b1] tagged B. Groups
                    // whose cards are null are dropped.
                    groups.forEach { g ->
                        g.cards?.let { cards ->
                            newGroups.addAll(
                                cards.map {
                                    CardGroupModel(
                                        cards = arrayListOf(it),
                                        groupId = g.groupId
                                    )
                                }
                            )
                        }
                        // Syncs likes on each original group's cards. The cast requires them to be
                        // an ArrayList.
                        g.cards?.let {
                            @Suppress("UNCHECKED_CAST")
                            LikeCacheSync.syncPostLikes(it as ArrayList<CardModel<Any>>)
                        }
                    }
                    // The list is replaced in place, so the same feeds.data handed to onSuccess
                    // carries the split groups.
                    groups.clear()
                    groups.addAll(newGroups)
                }
                // Serializes the whole page to JSON on every load.
                Logger.debug("feeds", GsonAccessor.getSafeGson().toJson(feeds.data))
            }
        // A new Main-dispatcher scope is created per load, and nothing here cancels it.
        feedsFlow.collectIn(CoroutineScope(Dispatchers.Main)) {
            f.onSuccess(it.data)
        }
    }
}
