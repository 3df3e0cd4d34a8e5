/*
 * Shows a topic detail screen: a paged list filled by TopicDetailViewModel.request for the routed
 * topicId, under a collapsing app bar with pull-to-refresh and a tab pager of sub-feeds. The
 * lazily built pageController ties the list to a data source whose state callback switches between
 * full-page loading, empty, error and refresh-spinner views. When a loaded group has style 13, its
 * cards become the pages of contentPager and the tabs are rebuilt around them, restoring the tab
 * chosen before the request. The refresh gesture, the error retry and both bus events all go back
 * through the same data source refresh.
 */
package com.evrotix.discovery.topic

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupCreator
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.createDefaultGroup
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.page.pager2.data.Pager2Model
import com.belberio.lib.page.general.text.TextModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.state.handler.StateBundle
import com.belberio.lib.utils.Logger
import com.google.android.material.appbar.AppBarLayout
import com.evrotix.discovery.card.ExpandableTextCard
import com.evrotix.discovery.group.TopicFeedsGroupViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.discovery.binding.TopicDetailBinding
import app.event.EventBus
import pagestate.withStateHandler
import pager.bind
import app.ixrevo.dpToPx
import cardviewmodel.ItemViewModel
import dataprovider.DataProvider
import app.statusbar.StatusBarHelper
import app.style.applyLayoutPadding
import app.util.ToastUtil
import pagebinding.bindPageData
import state.StateCallback
import ui.refresh.ActivityHost
import kotlin.math.abs

@Route(path = "/sns/go/topic/detail")
class TopicDetailActivity : BaseActivity(), ActivityHost {

    /**
     * Marked for ARouter injection under the key topicId; when it is null, initData sends an empty
     * string instead.
     */
    @JvmField
    @Autowired(name = "topicId")
    var topicId: String? = null

    /**
     * Pixel size of 20dp: the app bar scroll distance over which alpha goes from 0 to 1.
     */
    private val dp20 by lazy { dpToPx(20f) }

    /**
     * Setting viewModel and lifecycleOwner lets the layout's bindings observe view model values
     * such as alpha and loading.
     */
    private val binding by lazy {
        TopicDetailBinding.inflate(layoutInflater).apply {
            viewModel = this@TopicDetailActivity.viewModel
            lifecycleOwner = this@TopicDetailActivity
        }
    }

    private val viewModel by viewModels<TopicDetailViewModel>()

    /**
     * Builds the sub-feed item view models for contentPager; each model is cast to
     * CardModel<TopicInfo> unchecked, so a wrong payload type fails only when it is used.
     */
    private val subpageDataProvider by lazy {
        DataProvider<ItemViewModel>().apply {
            @Suppress("UNCHECKED_CAST")
            register { model, dataProvider -> TopicFeedsGroupViewModel(model as CardModel<TopicInfo>, dataProvider) }
        }
    }

    /**
     * Tab selected when the last request started, kept because setupWithViewPager rebuilds the
     * tabs on every load.
     */
    private var tabPosition = 0

    private val pageController by lazy {
        Logger.r(
            "Mall",
            "pageController init"
        )
        binding.postList.bindPageData(
            PageDataSource(
            PageDataProvider(LoadMoreGroupAdapter(false)),
            withStateHandler({ pageParam, callback ->
                tabPosition = binding.tabLayout.selectedTabPosition
                viewModel.request(pageParam, callback)
            }, object : StateCallback {

                override fun onStart() {
                    hideStateView()
                    binding.refreshLayout.isRefreshing = false
                }

                override fun onStop() {
                    hideStateView()
                }

                // An empty holder means nothing is on screen yet, so the full-page loader appears;
                // with content present, only the refresh spinner turns on.
                override fun onLoadingChanged(holder: StateBundle) {
                    if (holder.isEmpty) {
                        showLoadingView()
                    } else {
                        binding.refreshLayout.isRefreshing = true
                    }
                }

                // Mode 3 is checked first and shows a fixed empty message; otherwise an empty list
                // gets an error view with retry, while a failure over existing content only shows
                // a toast so the list stays.
                override fun handleState(holder: StateBundle) {
                    if (holder.mode == 3){
                        showEmptyView("该话题活动已结束")
                    }else if (holder.isEmpty) {
                        showErrorView(reload = {
                            loadData()
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        })
                    } else {
                        ToastUtil.showToastWithDetail(holder.getMessage())
                    }
                }
            })
        )).apply {
            dataProvider.groupCreator = object : CardGroupCreator {
                override fun createGroupViewModel(
                    groupModel: CardGroupModel<*>,
                    dataProvider: PageDataProvider<out CardGroupAdapter>
                ): CardGroupViewModel? {
                    // Only style 13 is built here: its cards also feed the tab pager before the
                    // default group is created; every other style returns null.
                    return when (groupModel.groupStyle) {
                        13 -> {
                            @Suppress("UNCHECKED_CAST")
                            subpageDataProvider.setItems(groupModel.cards as List<CardModel<out Pager2Model>>)
                            binding.contentPager.bind(subpageDataProvider)

                            binding.tabLayout.applyLayoutPadding(groupModel.layout)
                            binding.tabLayout.setupWithViewPager(binding.contentPager, false)
                            // Restores the saved tab; getTabAt returns null when that position is
                            // past the new tab count.
                            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabPosition))
                            createDefaultGroup(groupModel, dataProvider)
                        }
                        else -> null
                    }
                }
            }
            dataProvider.cardFactory = object : CardViewModelFactory {
                override fun makeCardViewModel(
                    cardModel: CardModel<*>,
                    groupViewModel: CardGroupViewModel
                ): CardViewModel<CardModel<*>>? {
                    @Suppress("UNCHECKED_CAST")
                    return when (cardModel.cardType) {
                        // Card type 5 becomes an expandable text card; every other type returns
                        // null.
                        5 -> ExpandableTextCard(
                            cardModel as CardModel<TextModel>,
                            groupViewModel
                        ) as CardViewModel<CardModel<*>>
                        else -> null
                    }
                }
            }
        }
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {
        // Must be in paramMap before loadData so the first request carries the topic.
        pageController.paramMap["topicId"] = topicId ?: ""
        loadData()
        EventBus.observe(
            "BUS_DELETE_POST",
            this
        ) {
            // After a deletion the pager returns to its first page and only that page's feed
            // reloads; firstOrNull skips the reload when there are no pages.
            binding.contentPager.currentItem = 0
            subpageDataProvider.items.firstOrNull()?.refresh()
        }
        /**
        *无聊切换
         */
        EventBus.observe(
            "event_boring_post",
            this
        ) {
            Logger.e(TAG, "EVENT_DISCOVERY_BORING toggle refresh")
            // 强制刷新
            pageController.dataSource.refresh {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    override fun initView() {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val offset = abs(i)
            // With dp20 = 60 px, an offset of 30 gives 30 / 60 = 0.5, and any offset of 60 or more
            // caps at 1.0.
            val alpha = offset.coerceAtMost(dp20.toInt()) / dp20.toFloat()
            // True only when the app bar has scrolled its full range, leaving just the toolbar
            // visible.
            val isLoading = appBarLayout.height - binding.toolbar.height == offset
            viewModel.alpha.value = alpha
            viewModel.loading.value = isLoading
        })

        binding.refreshLayout.setOnRefreshListener {
            pageController.dataSource.refresh {
                binding.refreshLayout.isRefreshing = false
            }
        }
        // Returning true tells the refresh layout that the child can still scroll up, so
        // pull-to-refresh starts only when the app bar is fully expanded (alpha 0) and cannot
        // scroll further.
        binding.refreshLayout.setOnChildScrollUpCallback { _, _ ->
            //解决下拉刷新和appbar滑动适配问题
            viewModel.alpha.value != 0f || binding.appBar.canScrollVertically(-1)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so coming back to the screen reports another page view.
        ReportManager.trackPageView(this, "X17004001")
    }

    /**
     * Refresh without a completion callback; the state callback handles the spinner and the state
     * views.
     */
    private fun loadData() {
        pageController.dataSource.refresh()
    }

}
