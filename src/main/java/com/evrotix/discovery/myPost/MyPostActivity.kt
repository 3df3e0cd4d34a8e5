/*
 * Shows the current user's posts as a paged list and reloads it when posts change elsewhere in the
 * app. The lazily built page binder hands each page request to viewModelRequest, which fetches
 * posts for that page's context, logs failed results, lets filterError handle errors and passes
 * grouped data to the page callback. initData first touches the binder, which creates it and
 * starts the first refresh. It then subscribes to two bus events that both just refresh the list.
 */
package com.evrotix.discovery.myPost

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.discovery.binding.PostDetailPageBinding
import app.event.ConsumableEvent
import app.event.EventBus
import app.ixrevo.fillGroups
import app.social.PostApi
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.StringIds
import kotlinx.coroutines.flow.onEach
import pagebinding.PageDataBinder
import ui.refresh.ToolbarProvider

@Route(path = "/sns/go/my/post")
class MyPostActivity : BaseActivity(), ToolbarProvider {
    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    /**
     * Created on first access in initData. The config pairs a loading and error state view factory
     * with an empty-state factory that shows the no-posts string.
     */
    private val pageController: PageDataBinder by lazy {
        val config = MixcPageConfig(
            stateController = createViewFactory(),
            infoFactory = createEmptyFactory(getString(StringIds.discovery_no_mine_post))
        )
        viewBinding.pageView.bindPage(config) { param, callback -> viewModelRequest(param, callback) }
    }

    /**
     * Called by the page view for every page, with param describing which page. The page context
     * is copied into a fresh HashMap before it is sent. Collection runs in lifecycleScope, and a
     * null data field reaches onSuccess as null.
     */
    fun viewModelRequest(param: PageParam, callback: PageCallback) {
        val service = PostApi.api
        val source = service.getCustomerPosts(HashMap(param.pageContext))
            .onEach { result ->
                if (!result.isSuccess) {
                    // onEach only observes results. Failed results are logged here and still flow
                    // on to filterError.
                    Logger.logMessage("Discovery", "MyPostPageMultiSource " + result.message)
                }
            }
        source.filterError(param, callback)
            .collectIn(lifecycleScope) { result ->
                callback.onSuccess(result.data?.fillGroups())
            }
    }

    override fun initData() {
        pageController.dataSource.refresh()
        // Both observers are bound to this activity as owner. Their handlers ignore the event
        // payload and only refresh.
        EventBus.observe("BUS_DELETE_POST", this, ::onDeletePost)
        EventBus.observe("event_boring_post", this, ::onBoringToggle)
    }

    override fun initView() {
    }

    private fun onDeletePost(event: ConsumableEvent) {
        pageController.dataSource.refresh()
    }

    private fun onBoringToggle(event: ConsumableEvent) {
        Logger.e(TAG, "EVENT_DISCOVERY_BORING toggle refresh")
        pageController.dataSource.refresh()
    }

    /**
     * Lazy, so the layout is inflated the first time anything reads viewBinding.
     */
    val viewBinding: PostDetailPageBinding by lazy { PostDetailPageBinding.inflate(layoutInflater) }
}
