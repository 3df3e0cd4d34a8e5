/*
 * Shows the visitor invite cards that the logged-in user has in the current community, with
 * pull-to-refresh and paged load-more. `initData` takes the current community and the user's
 * houses from the login service and keeps those in that community, plus the subset with
 * `isAuthStatusTwo`. Only when both lists are non-empty does it enable refreshing, load the first
 * page and listen for the `invite_card_list_update` event. Refresh and load-more both go through
 * `getInviteCardList`, which reads page numbers from the adapter. Its result reaches
 * `onInviteListLoaded`, `onInviteListError` or the manager's error handler. The write button
 * branches on the same two house lists.
 */
package com.evrotix.home.view.authority

import a4.ToastStrings
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.base.service.ILoginService
import com.belberio.lib.base.service.ServiceLazy
import com.belberio.lib.base.service.bean.CommunityInfo
import com.belberio.lib.base.service.bean.HouseInfo
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.google.android.material.appbar.AppBarLayout
import com.evrotix.home.manager.HomeDataManager
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.InviteCardRawModel
import d8.StringRes
import f4.EventBus
import f8.ActivityVisitorInviteBinding
import i8.InviteCardAdapter
import n4.StatusBarHelper
import u4.ToastUtils
import u4.UserSession
import z1.RouterManager

/**
 * @describe 访客邀请
 */
@Route(path = "/home/go/visitor_invite")
class VisitorInviteActivity : BaseActivity() {

    /**
     * `ServiceLazy` resolves the service on first access, which is in `initData`.
     */
    val loginService by ServiceLazy<ILoginService>(null, ILoginService::class)

    private val adapter by lazy { InviteCardAdapter() }
    private val viewBinding by lazy { ActivityVisitorInviteBinding.inflate(layoutInflater) }
    /**
     * Null when there is no current community, in which case `houses` and `ownedHouses` also stay
     * null.
     */
    private var community: CommunityInfo? = null
    /**
     * The user's houses whose `authCommunityId` equals the current community's id.
     */
    private var houses: List<HouseInfo>? = null
    /**
     * The subset of `houses` with `isAuthStatusTwo`; both `initData` and `writeInvite` require it
     * to be non-empty.
     */
    private var ownedHouses: List<HouseInfo>? = null

    override fun getLayoutViews(): View = viewBinding.root

    override fun getAnchorView(): View? {
        return viewBinding.inviteCardList
    }

    override fun initData() {
        community = loginService.getCurrCommunity()
        community?.let { info ->
            houses = loginService.getHouseList()?.filter {
                it.authCommunityId == info.communityId
            }
            ownedHouses = houses?.filter { it.isAuthStatusTwo }
        }

        // Refresh is off by default and is switched on only for users with houses passing both
        // filters.
        viewBinding.swipeRefreshLayout.isEnabled = false
        if (!houses.isNullOrEmpty()
            && !ownedHouses.isNullOrEmpty()
        ) {
            viewBinding.swipeRefreshLayout.isEnabled = true

            // 刷新访客卡列表
            refreshInvites()

            // 收到列表更新事件时刷新列表
            EventBus.register("invite_card_list_update", this) {
                refreshInvites()
            }
        }
    }

    override fun initView() {
        setSupportActionBar(viewBinding.inviteTopbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        viewBinding.inviteCardLayout.apply {
            // Top padding equal to the status bar height keeps the content below the bar once the
            // activity is made full screen.
            setPadding(0, StatusBarHelper.getStatusBarHeight(context), 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
        }
        StatusBarHelper.convertActivityFullScreen(this)
        StatusBarHelper.setStatusBarTextColorAndIcon(this, 3, true)

        setupList()

        viewBinding.writeInvitationBtn.setOnClickListener {
            writeInvite()
        }
    }

    private fun writeInvite() {
        // There are three cases. No house in the community opens a dialog, houses that all lack
        // `isAuthStatusTwo` give a toast, and otherwise the write screen opens.
        if (houses.isNullOrEmpty()) {
            //未认证提示弹窗
            MaterialDialog(this)
                .title(StringRes.visitor_invite_dialog_title)
                .message(StringRes.visitor_invite_dialog_message)
                .positiveButton(StringRes.visitor_invite_dialog_confirm) { dialog ->
                    if (community != null) {
                        // With a current community, the user goes straight to building selection
                        // in `communityItem` mode; otherwise to community selection.
                        RouterManager.getInstance().build("/home/go/choose_city")
                            .withString("community_id", community?.communityId)
                            .withString("page_from", "communityItem")
                            .withString("community_name", community?.communityName)
                            .navigation()
                    } else {
                        RouterManager.getInstance().build("/community/go/choose").navigation()
                    }
                }
                .negativeButton(StringRes.cancel)
                .show()
        } else if (ownedHouses.isNullOrEmpty()) {
            ToastUtils.toastOfShort("经过认证后，才可以使用该功能")
        } else {
            RouterManager.getInstance().build("/home/go/write_visitor_invite").navigation()
        }
    }

    /**
     * 展示出错信息
     */
    private fun showErrorState() {
        setSupportActionBar(viewBinding.inviteTopbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        viewBinding.tvTitle.visibility = View.GONE
        // Hides the list and, by clearing scroll flags on the app bar's first child, stops that
        // child from scrolling away.
        viewBinding.swipeRefreshLayout.visibility = View.GONE
        (viewBinding.inviteCardLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            0
    }

    /**
     * 初始化列表
     */
    private fun setupList() {
        viewBinding.inviteCardList.layoutManager = LinearLayoutManager(this)
        viewBinding.inviteCardList.adapter = adapter

        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            //刷新
            refreshInvites()
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            //加载更多
            loadMoreInvites()
        }
        // Load-more fires automatically near the end of the list, but not when the first page does
        // not fill the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as InviteCardItemModel
            RouterManager.getInstance().build("/home/go/visitor_invite_history")
                .withString("itemId", item.id).navigation()
        }
    }

    /**
     * 刷新列表时，预备数据
     */
    private fun refreshInvites() {
        //显示顶部刷新进度
        viewBinding.swipeRefreshLayout.isRefreshing = true
        //清空分页模块状态
        adapter.resetPage()
        //清空异常页面
        hideStateView()

        // `resetPage` above makes this request ask for the first page. `isLoadMore` is false here,
        // so a handled failure shows the full error view rather than a load-more failure.
        getInviteCardList()
    }

    /**
     * 列表请求返回时，处理数据
     */
    private fun onInviteListLoaded(bean: BaseResponse<InviteCardRawModel?>) {
        viewBinding.swipeRefreshLayout.isRefreshing = false
        viewBinding.contentLayout.visibility = View.VISIBLE
        val rawData = bean.data
        // Only code 200 is treated as success; any other code takes the error layout even though
        // the request itself completed.
        if (bean.code == 200) {
            adapter.run {
                // Uses the total card count, or 0 when the response has no data.
                setCardCount(rawData?.count ?: 0)
                rawData?.list?.let { data ->
                    if (adapter.run { getPageParam().isFirstPage && data.isEmpty() }) {
                        viewBinding.tvTitle.visibility = View.GONE
                        setUI(data)
                    } else {
                        viewBinding.tvTitle.visibility = View.VISIBLE
                        setUI(data)
                    }
                }
            }
        } else {
            showErrorState()
        }
    }

    /**
     * 列表请求出错
     */
    private fun onInviteListError(e: Throwable) {
        viewBinding.swipeRefreshLayout.isRefreshing = false
        Logger.d(TAG, e.message)
        showErrorState()
    }

    /**
     * 加载更多时，请求数据
     */
    private fun loadMoreInvites() {
        getInviteCardList(isLoadMore = true)
    }

    private fun getInviteCardList(isLoadMore: Boolean = false) {
        val user = UserSession.getUserInfo(this)
        user?.run {
            // With no user or no `userId`, no request is made.
            val inviter = userId ?: return@run
            HomeDataManager(this@VisitorInviteActivity).withErrorHandler(errHandler = {
                viewBinding.tvTitle.visibility = View.GONE
                viewBinding.contentLayout.visibility = View.GONE
                viewBinding.swipeRefreshLayout.isRefreshing = false
                if (isLoadMore) {
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    this@VisitorInviteActivity.showErrorView(
                        this@VisitorInviteActivity.resources.getString(ToastStrings.request_failed)
                    )
                }
            })?.queryInviteCardList(inviter, community?.communityId,
                adapter.getPageParam().currentPageNum.toString(),
                adapter.getPageParam().nextPageNum.toString()
            )?.subscribe(::onInviteListLoaded, ::onInviteListError)
        }
    }

}
