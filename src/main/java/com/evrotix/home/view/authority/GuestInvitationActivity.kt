/*
 * Shows the current user's guest invitation cards for the selected community in a paged list, with
 * friend and normal invite buttons above it. initData collects the community's houses and their
 * authenticated subset from the login service. Only when both lists are non-empty does it enable
 * pull-to-refresh, load the first page and subscribe to the "invite_card_list_update" event.
 * refreshList and the load-more listener both go through loadInviteCards, which reads the page
 * number and size from the adapter's pageInfo. writeInvite uses the house lists from initData to
 * choose between a dialog, a toast and navigation.
 */
package com.evrotix.home.view.authority

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.view.adapter.InviteCardAdapter
import com.evrotix.home.view.visitor.GuestType
import app.event.EventBus
import app.util.AppInfoUtil
import app.util.ToastUtil
import app.statusbar.StatusBarHelper
import ui.binding.RelativeRecyclerBinding
import resource.DrawableIds
import delegate.LazyServiceDelegate

class GuestInvitationActivity : BaseActivity() {

    /**
     * Supplies the current community, the house list and the user info that this screen reads.
     */
    private val loginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Besides the rows, the adapter holds the paging state (pageInfo, pageCount) that
     * loadInviteCards sends with each request and updates from each response.
     */
    private val adapter by lazy {
        InviteCardAdapter()
    }

    private val binding by lazy {
        RelativeRecyclerBinding.inflate(layoutInflater)
    }

    /**
     * 当前小区的所有房屋
     * */
    private var houseList: List<HouseInfo>? = null

    /**
     * 已认证的房屋
     * */
    private var authHouseList: List<HouseInfo>? = null

    /**
     * 当前所选小区
     * */
    private var community: CommunityInfo? = null

    override fun getLayoutViews(): View = binding.root

    override fun getAnchorView(): View = binding.recyclerView

    override fun initData() {
        // If there is no current community, both house lists stay null, so the list is never
        // loaded and writeInvite shows the auth-house dialog.
        community = loginService.currCommunity
        community?.also { c ->
            houseList = loginService.getHouseList()?.filter { it.authCommunityId == c.communityId }
            // authHouseList is filtered from houseList, so it is empty whenever houseList is.
            authHouseList = houseList?.filter { it.hasAuthStatusTwo() }
        }

        binding.refreshLayout.isEnabled = false
        // Both lists must be non-empty before loading; for example, 3 houses with 0 authenticated
        // only logs the sizes, and refresh stays disabled.
        if (houseList.isNullOrEmpty() || authHouseList.isNullOrEmpty()) {
            Logger.info(TAG, "houseList.size:${houseList?.size}, authHouseList.size:${authHouseList?.size}")
        } else {
            binding.refreshLayout.isEnabled = true
            refreshList()

            // Registered only in the loaded case, with this activity as owner; each update reloads
            // from the first page.
            EventBus.observe("invite_card_list_update", this) {
                refreshList()
            }
        }
    }

    override fun initView() {
        val context = binding.root.context
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(context), 0, 0)

        binding.iconView.setOnClickListener {
            finish()
        }

        StatusBarHelper.setTransparentStatusBar(this@GuestInvitationActivity)
        StatusBarHelper.setStatusBarDarkMode(this@GuestInvitationActivity, 3, true)

        initList()

        binding.includedLayout.friendButton.setOnClickListener {
            writeInvite(GuestType.FRIEND.code())
            AuthorityTracker.trackGuideOpened()
        }

        binding.includedLayout.normalButton.setOnClickListener {
            writeInvite(GuestType.NORMAL.code())
            AuthorityTracker.trackGuideListOpened()
        }

        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the bottom-right corner of each guide image is rounded.
        val radius = AppInfoUtil.dp2px(this@GuestInvitationActivity, 12f)

        val options = RequestOptions()
            .transform(GranularRoundedCorners(0f, 0f, radius.toFloat(), 0f))

        Glide.with(this@GuestInvitationActivity)
            .load(DrawableIds.guestFriend)
            .apply(options)
            .into(binding.includedLayout.ivGuestFriend)

        Glide.with(this@GuestInvitationActivity)
            .load(DrawableIds.guestNormal)
            .apply(options)
            .into(binding.includedLayout.ivGuestNormal)
    }

    private fun initList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refreshList() }

        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        adapter.loadMoreModule.isEnableLoadMore = true
        // Load-more does not fire while the loaded items do not fill the page.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            ARouter.getInstance().build("/guest/temporary/go/detail").withString(
                "id", item.id
            ).navigation()

            AuthorityTracker.trackGuideDetailOpened()
        }
    }

    /**
     * On a failed load-more, the loaded rows are kept and only the footer is marked failed. On a
     * failed refresh, the list is cleared and an error view is shown whose retry calls refreshList
     * again.
     */
    private fun onRequestFailed(isLoadMore: Boolean) {
        binding.tvTitle.visibility = View.GONE
        binding.includedLayout.guideLayout.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        if (isLoadMore) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            adapter.setList(arrayListOf())
            showErrorView {
                refreshList()
            }
        }
    }

    private fun loadMore() {
        loadInviteCards(true)
    }

    private fun refreshList() {
        binding.refreshLayout.isRefreshing = true
        // Resets paging before loadInviteCards reads pageInfo, so a refresh requests from the
        // reset page, not the last loaded one.
        adapter.resetLoadMore()
        hideStateView()
        loadInviteCards()
    }

    fun loadInviteCards(isLoadMore: Boolean = false) {
        val userId = loginService.getUserInfo()?.userId
        Logger.info(TAG, "getInviteCardList userId:${userId}")
        // Without a user id, no request is sent and no callback runs.
        if (userId == null) return

        CommunityService(this).getInviteCardList(
            userId,
            community?.communityId,
            adapter.pageInfo.pageNo.toString(),
            adapter.pageInfo.pageSize.toString()
        ).subscribe({
            binding.refreshLayout.isRefreshing = false
            binding.includedLayout.guideLayout.visibility = View.VISIBLE
            if (it.isSuccess) {
                // A missing data block sets pageCount to 0.
                adapter.pageCount = it.data?.pages ?: 0
                val list = it.data?.list
                if (list != null) {
                    // An empty first page leaves the title hidden and the adapter untouched; on
                    // later pages, even an empty list is passed to loadData.
                    if (!adapter.pageInfo.isFirstPage || list.isNotEmpty()) {
                        binding.tvTitle.visibility = View.VISIBLE
                        adapter.loadData(list)
                    }
                }
            } else {
                Logger.error(TAG, "getInviteCardList failed:${it.code}, ${it.message}")
                // A non-success response is handled the same way as a thrown error.
                onRequestFailed(isLoadMore)
            }
        }, {
            Logger.error(TAG, "getInviteCardList e:${it.message}")
            onRequestFailed(isLoadMore)
        })
    }

    private fun writeInvite(type: Int) {
        Logger.e(TAG, "writeInvite")
        // Checks run in order: with no houses, the auth dialog is shown; with houses but none
        // authenticated, a toast is shown; otherwise the write-invite page opens.
        if (houseList.isNullOrEmpty()) {
            showAuthHouseDialog(community, this)
        } else if (authHouseList.isNullOrEmpty()) {
            ToastUtil.showLong("认证后才能邀请访客")
        } else {
            ARouter.getInstance().build("/home/go/write_visitor_invite").navigation()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reported on every onStart, so returning to this screen counts as another page view.
        ReportManager.trackPageView("App_Pageview_travel")
    }
}
