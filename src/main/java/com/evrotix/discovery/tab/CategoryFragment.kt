/*
 * Shows a pager of content channels with one page per ChannelInfo, and its tab strip is tied to
 * that pager. initData feeds CategoryViewModel's channel list into the pager's data provider. It
 * also refreshes pages when bus events or a non-empty login token arrive. initView maps the view
 * model's error and loading values to the base fragment's state views and reports tab switches.
 * onResume reloads on every resume, and the pager controller is built lazily on first use of the
 * binding.
 */
package com.evrotix.discovery.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.google.android.material.tabs.TabLayout
import com.evrotix.discovery.DiscoveryViewModel
import com.evrotix.discovery.group.DiscoveryFeedsGroupViewModel
import com.evrotix.discovery.repository.model.ChannelInfo
import app.discovery.binding.CategoryTabsBinding
import app.event.EventBus
import pager.bind
import kotlinx.coroutines.flow.filter
import kotlin.math.max

@Route(path = "/sns/go/category")
class CategoryFragment : BaseFragment<CategoryTabsBinding>() {
    private val categoryViewModel: CategoryViewModel by viewModels()

    private val activityViewModel: DiscoveryViewModel by activityViewModels()

    /**
     * Text of the last selected tab, used as the "before" name when the next switch is reported.
     */
    private var selectedTab: String = ""
    private var firstSelection = true // 标志第一次选中

    /**
     * The registered factory turns a CardModel holding a ChannelInfo into a
     * DiscoveryFeedsGroupViewModel and returns null for any other item type; the tab layout is
     * linked to the pager in the same step.
     */
    private val pagerController by lazy {
        binding.pager.bind().apply {
            dataProvider.register { model, dataProvider ->
                val item = model.item
                when (item) {
                    is ChannelInfo -> DiscoveryFeedsGroupViewModel(model as CardModel<ChannelInfo>, dataProvider)
                    else -> null
                }
            }
            binding.tabLayout.setupWithViewPager(binding.pager, true)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryTabsBinding =
        CategoryTabsBinding.inflate(inflater, container, false).apply {
            viewModel = categoryViewModel
            // Using the view's lifecycle lets LiveData bound in the layout stop updating when the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

    override fun initData() {
        categoryViewModel.channelList.observe(this@CategoryFragment) { channelList ->
            if (!channelList.isNullOrEmpty()) {
                pagerController.dataProvider.setItems(channelList.map { CardModel(item = it) })
                // Always true inside this branch, so the loading observer below makes the tab
                // layout visible.
                activityViewModel.loading.value = channelList.isNotEmpty()
                // Keeps at least 10 pages alive offscreen: 3 channels give a limit of 10, while 15
                // channels give 15.
                binding.pager.offscreenPageLimit = max(channelList.size, 10)
                showLoadingState()
            } else {
                pagerController.dataProvider.clear()
            }
        }
        EventBus.observe("publishDone", this@CategoryFragment) {
            Logger.e(TAG, "BUS_PUBLISH toggle refresh")
            refreshTabs()
        }
        EventBus.observe("BUS_DELETE_POST", this@CategoryFragment) {
            Logger.e(TAG, "BUS_DELETE_POST toggle refresh")
            refreshTabs()
        }
        EventBus.observe("event_boring_post", this@CategoryFragment) {
            Logger.e(TAG, "EVENT_DISCOVERY_BORING toggle refresh")
            // Refreshes the page currently shown, then refreshTabs jumps to the first page and
            // refreshes that one as well.
            val currentIndex = binding.pager.currentItem
            val currentPagerController =
                pagerController.dataProvider.items.getOrNull(currentIndex)
            currentPagerController?.refresh()
            refreshTabs()
        }

        activityViewModel.loading.observe(this@CategoryFragment) {
            binding.tabLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The filter drops null and empty tokens, so only a real token sets needsRefresh;
        // collection runs in lifecycleScope.
        ARouter.getInstance().navigation(ILoginService::class.java).getTokenFlow()
            .filter {
                (it?.length ?: 0) > 0
            }.collectIn(lifecycleScope) {
                categoryViewModel.needsRefresh = true
            }
    }

    override fun initView() {
        categoryViewModel.errorMessage.observe(this@CategoryFragment) { errorMessage ->
            if (errorMessage.isNullOrEmpty().not()) {
                showErrorView(errorMessage!!) {
                    categoryViewModel.reloadForCommunity()
                }
            } else {
                showLoadingState()
            }
        }
        // A true loading value calls showErrorState and a false one calls showContentState.
        categoryViewModel.loading.observe(this@CategoryFragment) {
            if (it) {
                showErrorState()
            } else {
                showContentState()
            }
        }

        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabText = tab?.text?.toString() ?: ""

                // The first selection only records the tab name without reporting, so a report
                // always has a previous tab to compare against.
                if (firstSelection) {
                    selectedTab = tabText
                    firstSelection = false
                    Logger.e(TAG, "First tab selection: $selectedTab")
                    return
                }

                // 后续选中才触发上报
                val fromTab = selectedTab
                val toTab = tabText
                // Reports the move between sub-tabs, using the same outer tab name for both sides.
                ReportManager.trackTabClick(
                    eventName = "ServiceTabClick",
                    beforeTabName = "悦邻",
                    beforeSubTabName = fromTab,
                    afterTabName = "悦邻",
                    afterSubTabName = toTab,
                    tabClickType = "内容社区标签导航"
                )
                // Stored so the next selection reports this tab as its origin.
                selectedTab = toTab
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the channel list is fetched again each
        // time the fragment returns.
        categoryViewModel.reloadForCommunity()
    }

    /**
     * Resets the pager to index 0 and refreshes the first item; with no items, only the index
     * reset happens.
     */
    private fun refreshTabs() {
        binding.pager.currentItem = 0
        val currentController =
            pagerController.dataProvider.items.firstOrNull()
        currentController?.refresh()
    }
}
