/*
 * Hosts the mall home page: a paged list of card groups loaded through the view model, with a
 * category tab bar and pager shown above it. Each load goes through a data source whose state
 * callback switches between the loading, empty, error and content views and drives the
 * pull-to-refresh spinner. Groups from a load become view models by group type and style, and one
 * style also builds the tabs and pager outside the list. Goods exposure is first reported when a
 * load first finishes, and is reset on later switches to the mall tab. App bar scrolling feeds the
 * view model's scroll percent and loading flags, and each resume reports a page view and asks for
 * the one-time page load.
 */
package com.evrotix.home.mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupCreator
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.createDefaultGroup
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.group.landscape.GroupLandscapeViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.general.image.ImageModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.Pager2Handler
import com.belberio.lib.page.pager2.data.Pager2Model
import com.belberio.lib.report.ReportManager
import com.belberio.lib.state.handler.StateBundle
import com.belberio.lib.utils.Logger
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.evrotix.home.mall.group.FeedsPager2ViewModel
import com.evrotix.home.mall.group.GroupMallBannerViewModel
import ui.binding.MallHomeBinding
import app.ixrevo.dpToPx
import app.event.ConsumableEvent
import app.event.EventBus
import app.mall.card.GoodsExposureTracker
import app.mall.card.MallHeaderCardRegistry
import pager.bind
import pagebinding.PageDataBinder
import pagebinding.bindPageData
import cardviewmodel.ItemViewModel
import dataprovider.DataProvider
import pagestate.withStateHandler
import state.StateCallback
import app.style.applyLayoutPadding
import app.util.ToastUtil
import kotlin.math.abs
import kotlin.math.min

@Route(path = "/mall/go/main")
class MallFragment : BaseFragment<MallHomeBinding>() {
    private val logTag = "MallFragment"
    private var selectedTabIndex = 0 // 记录加载前所选择的tab index，分组重建后恢复到之前选择的tab

    /**
     * Set only when a type 2, style 3 group is built, and replaced on each rebuild; while null,
     * resetExposure skips the banner step.
     */
    private var bannerViewModel: GroupMallBannerViewModel? = null

    // 标题栏头部悬浮最大距离
    private val dp20: Float by lazy { dpToPx(20F) }

    private val mallViewModel: MallViewModel by viewModels()

    /**
     * Name of the last selected category tab, sent as the previous sub-tab when the next tab click
     * is reported.
     */
    private var tabText = ""
    /**
     * Never set back to true, so only the very first tab callback skips the click report, even
     * across group rebuilds.
     */
    private var isFirstTab = true
    // 首次加载成功前为true，之后置为false
    private var needResetExposure = true

    // 右侧tab分类页
    private val pagerDataProvider by lazy {
        Logger.r("Mall", "pagerDataProvider init")
        // The handler turns every Pager2 card in this provider into a FeedsPager2ViewModel; the
        // provider is built once and gets its cards again through setItems on each style 13 group.
        DataProvider<ItemViewModel>().apply {
            register(object : Pager2Handler {
                @Suppress("UNCHECKED_CAST")
                override fun handle(
                    model: CardModel<out Pager2Model>,
                    dataProvider: DataProvider<out ItemViewModel>
                ): ItemViewModel {
                    return FeedsPager2ViewModel(model as CardModel<Pager2Model>, dataProvider)
                }
            })
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MallHomeBinding {
        // With a container, the binding is inflated against it for layout params but not attached;
        // the lifecycle owner lets the layout's bindings observe the view model.
        return (container?.let { MallHomeBinding.inflate(inflater, it, false) } ?: MallHomeBinding.inflate(inflater)).apply {
            lifecycleOwner = this@MallFragment
            viewModel = mallViewModel
        }
    }

    // 重置商城页面的曝光记录
    fun resetExposure() {
        // Clears the set of reported goods before reporting the pending ones, then resets the
        // header cards' tracking.
        Logger.e(logTag, "resetMallExposure called")
        bannerViewModel?.resetExposureTracking()
        GoodsExposureTracker.clearReportedRouters()
        GoodsExposureTracker.reportPendingGoods()
        MallHeaderCardRegistry.resetExposureAll()
        Logger.e(logTag, "resetMallExposure completed")
    }

    /**
     * Compares each tab's text for an exact match and selects the first one; an unmatched text
     * changes nothing.
     */
    fun selectTab(tabText: String) {
        var targetTab: TabLayout.Tab? = null
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab?.text?.toString() == tabText) {
                targetTab = tab
                break
            }
        }
        targetTab?.select()
    }

    private fun onTabSwitchedToMall(event: ConsumableEvent) {
        Logger.e(logTag, "Tab switched to Mall, reset exposure")
        // Before the first load finishes, onStop reports pending goods itself, so a reset here is
        // skipped.
        if (!needResetExposure) {
            resetExposure()
        }
    }

    private fun reloadPage() {
        // Retry action of the error view; the load runs through the same loader and state callback
        // as the first one.
        pageController.dataSource.refresh()
    }

    private val pageController: PageDataBinder by lazy {
        // Built lazily on first access, from onResume's one-time load or a refresh, and it touches
        // binding, so it must not be read before the view exists. The creator is set before this
        // block returns, so it is in place for any load started through the controller.
        Logger.r("Mall", "pageController init")
        val provider = PageDataProvider(LoadMoreGroupAdapter(false))
        val source = PageDataSource(
            provider,
            withStateHandler(
                { pageParam, callback ->
                    // 记录当前选中的tab
                    selectedTabIndex = binding.tabLayout.selectedTabPosition
                    // Saves the current tab position before every load so the rebuilt tab bar can
                    // select it again.
                    mallViewModel.loadMainPage(pageParam, callback)
                },
                object : StateCallback {
                    override fun handleState(holder: StateBundle) {
                        // Mode 3 shows the empty page; other errors show a retry page when nothing
                        // shows yet and a toast otherwise.
                        if (holder.mode == 3) {
                            // 状态3时显示空页面
                            showEmptyView(holder.getMessage())
                        } else if (holder.isEmpty) {
                            // The retry page shows only when the list has nothing yet; with
                            // content on screen, the message is shown as a toast instead.
                            showErrorView(reload = { reloadPage() })
                        } else {
                            ToastUtil.showToastWithDetail(holder.getMessage())
                        }
                    }

                    // Runs when a load ends: it stops the spinner and, on the first end, reports
                    // pending goods and clears needResetExposure so later tab switches reset
                    // exposure.
                    override fun onStop() {
                        showLoadingState()
                        // 关闭下拉刷新
                        binding.refreshLayout.isRefreshing = false
                        // 首次加载成功时上报待曝光商品
                        if (needResetExposure) {
                            needResetExposure = false
                            GoodsExposureTracker.reportPendingGoods()
                        }
                        showContentState()
                    }

                    override fun onStart() {}

                    override fun onLoadingChanged(holder: StateBundle) {
                        // An empty list shows the error state, while a list with content keeps
                        // showing and the refresh spinner turns on.
                        if (holder.isEmpty) {
                            showErrorState()
                        } else {
                            binding.refreshLayout.isRefreshing = true
                        }
                    }
                }
            )
        )
        val controller = binding.recyclerView.bindPageData(source)
        controller.dataProvider.groupCreator = object : CardGroupCreator {
            override fun createGroupViewModel(
                groupModel: CardGroupModel<*>,
                dataProvider: PageDataProvider<out CardGroupAdapter>
            ): CardGroupViewModel? {
                // Only group type 2 gets a view model here; any other type returns null.
                return when (groupModel.groupType) {
                    2 -> {
                        when (groupModel.groupStyle) {
                            3 -> {
                                @Suppress("UNCHECKED_CAST")
                                GroupMallBannerViewModel(groupModel as CardGroupModel<ImageModel>, dataProvider).also {
                                    bannerViewModel = it
                                }
                            }
                            13 -> {
                                // Style 13 fills the pager and tab bar outside the list and shows
                                // their container, and then still returns a default group at the
                                // end.
                                mallViewModel.parseRightPlaceholder(groupModel.extraInfo)
                                // 分类tab页
                                pagerDataProvider.setItems(groupModel.cards as List<CardModel<out Pager2Model>>)
                                binding.viewPager.bind(pagerDataProvider)
                                binding.rootLayout.visibility = View.VISIBLE
                                // 更新TabLayout
                                binding.tabLayout.applyLayoutPadding(groupModel.layout)
                                binding.titleView.applyLayoutPadding(groupModel.layout) // 更新padding
                                // Tabs are created from the pager's pages; the saved index is then
                                // selected again.
                                binding.tabLayout.setupWithViewPager(binding.viewPager, false)
                                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTabIndex))
                                // Set after the saved tab is selected, so that selection doesn't
                                // reach this listener.
                                binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                    override fun onTabReselected(tab: TabLayout.Tab?) {

                                    }

                                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                                    }

                                    override fun onTabSelected(tab: TabLayout.Tab?) {
                                        val curTabText: String = tab?.text?.toString() ?: ""
                                        // The first callback only records the tab name in the
                                        // fragment and view model and returns without a click
                                        // report.
                                        if (isFirstTab) { // 初始加载，不做上报
                                            tabText = curTabText
                                            isFirstTab = false
                                            mallViewModel.tabName = curTabText
                                            mallViewModel.tabSubtitle = curTabText
                                            return
                                        }
                                        // 非首次选中，执行tab栏点击上报
                                        ReportManager.trackTabClick("StoreTabClick",
                                            beforeTabName = "商城", afterTabName = "商城",
                                            tabClickType = "标签导航",
                                            beforeSubTabName = tabText,
                                            afterSubTabName = curTabText
                                        )

                                        tabText = curTabText
                                        mallViewModel.tabName = curTabText
                                        mallViewModel.tabSubtitle = curTabText
                                    }

                                })
                                createDefaultGroup(groupModel, dataProvider)
                            }
                            1 -> {
                                // Landscape groups turn off padding clipping on their inner list
                                // so items scroll through the padding area.
                                object : GroupLandscapeViewModel(groupModel, dataProvider) {
                                    override fun bindViewHolder(viewHolder: PageViewHolder) {
                                        super.bindViewHolder(viewHolder)
                                        val recyclerView = getItemView(viewHolder) as RecyclerView
                                        recyclerView.apply {
                                            clipToPadding = false
                                        }
                                    }
                                }
                            }
                            else -> {
                                createDefaultGroup(groupModel, dataProvider)
                            }
                        }
                    }
                    else -> null
                }
            }
        }
        controller
    }

    override fun initView() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val verticalOffsetAbs = abs(verticalOffset)
            val progress = min(verticalOffsetAbs, dp20.toInt()) / dp20
            // True only when fully collapsed: with a 600px app bar and a 150px toolbar, only an
            // offset of -450 sets loading.
            val loading = appBarLayout.height - binding.toolbar.height == verticalOffsetAbs
            mallViewModel.scrollPercent.value = progress
            mallViewModel.loading.value = loading

        })

        // The view model's tab click selects the tab labelled 全部 through the same text match.
        mallViewModel.tabClick = {
            selectTab("全部")
        }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner stops in this refresh's completion callback, whatever the load result
            // is.
            pageController.dataSource.refresh { _ ->
                binding.refreshLayout.isRefreshing = false
            }
        }
        binding.refreshLayout.setOnChildScrollUpCallback { _, _ ->
            mallViewModel.scrollPercent.value != 0F || binding.appBar.canScrollVertically(
                -1
            )
        }
    }

    override fun onResume() {
        super.onResume()
        ReportManager.apply {
            // 数据看板上报
            trackPageView("X15001003")
            setPageEventProperties(pageType = "tab页", pageName = "商城首页")
        }
        Logger.r("Mall", "onResume")
        // May be the first access of pageController, which builds and binds it here.
        mallViewModel.loadPageOnce(pageController)
    }

    override fun initData() {
        // 监听tab切换到商城的事件
        EventBus.observe("tab_switched_to_mall", this) {
            onTabSwitchedToMall(it)
        }
    }
}
