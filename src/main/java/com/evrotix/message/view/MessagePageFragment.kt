/*
 * Shows one paged list of messages, whose kind comes from the routed pageType, loading pages
 * through MessagePageViewModel and rendering them with a load-more adapter. initData injects
 * pageType first, then wires LiveData observers for page data, the has-more flag and the refresh
 * spinner, and then loads the first page. LoadMorePage tracks which page comes next:
 * refreshMessage(true) resets it, and the hasMore observer advances it after a page that is not
 * the last. Clicking a row opens its link, marks an unread row read locally and on the server, and
 * reports a click event.
 */
package com.evrotix.message.view

import app.message.ui.MessageAdapter
import app.stateview.StateViewDefaults
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.evrotix.message.MessageStringIds
import com.belberio.evrotix.R
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import ui.loadmore.LoadMorePage
import delegate.LazyServiceDelegate
import ui.feedback.ToastHelper
import viewbinding.MessagePageBinding

@Route(path = "/message/center/fragment/page")
class MessagePageFragment : BaseFragment<MessagePageBinding>() {

    /**
     * 0为通知，1为公告
     */
    @JvmField
    @Autowired(name = "pageType")
    var pageType: Int = 0

    private val viewModel: MessagePageViewModel by viewModels()
    private val sharedViewModel: MessageBadgeViewModel by activityViewModels()
    /**
     * Auto load-more calls refreshMessage(false), so it requests pageState.pageNum as the hasMore
     * observer last advanced it, instead of restarting from the first page.
     */
    private val adapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                refreshMessage(false)
            }
            loadMoreModule.isAutoLoadMore = true
            // 直接上拉加载刷新，不需要点击
            loadMoreModule.enableLoadMoreEndClick = false
        }
    }
    private val messageService: IMixcMessageService by LazyServiceDelegate(null, IMixcMessageService::class)

    private val pageState: LoadMorePage = LoadMorePage()
    /**
     * Guards the upgrade prompt in gotoRouter and stays true while one is pending.
     */
    private val clickGuard = AtomicBoolean(false)

    override fun initData() {
        // Injection must come before setPageIndex and the empty-text choice below, because both
        // read pageType.
        ARouter.getInstance().inject(this)

        viewModel.setPageIndex(pageType)

        viewModel.messages.observe(this) { page ->
            val data = page?.list
            if (page != null && data != null) {
                // totalPage feeds isLastPage. The first page replaces the list, so a refresh drops
                // old rows, and later pages are appended.
                pageState.pageCount = page.totalPage
                if (pageState.isFirstPage) {
                    adapter.setList(data)
                } else {
                    adapter.addData(data)
                }
            }
            // Emptiness is judged on the adapter, not on this page, so an empty later page keeps
            // the rows already shown. pageType 0 and 1 get their own empty text, and any other
            // value gets the generic tip.
            if (adapter.data.isEmpty()) {
                resetStatusController()
                    .setMessage(
                        when (pageType) {
                            0 -> getString(MessageStringIds.emptyNotification)
                            1 -> getString(MessageStringIds.emptyAnnouncement)
                            else -> getString(R.string.empty_view_tip)
                        }
                    ).resetState()
            } else {
                showLoadingState()
            }
        }

        viewModel.hasMore.observe(this) { hasMore ->
            adapter.loadMoreModule.isEnableLoadMore = true
            if (!hasMore) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                if (pageState.isLastPage) {
                    adapter.loadMoreModule.loadMoreEnd(pageState.isFirstPage)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    pageState.nextPage()
                }
            }

            // The error view appears only when the list has no rows at all, and its retry reloads
            // from the first page.
            if (!hasMore && adapter.itemCount <= 0) {
                StateViewDefaults.showErrorViewWithDefaults(this) {
                    refreshMessage()
                }
            }
        }

        viewModel.refreshing.observe(this) { isShow ->
            binding.swipeRefresh.isRefreshing = isShow
        }

        refreshMessage()

        // Each arrival notice from the message service reloads from the first page for as long as
        // lifecycleScope is active.
        messageService.getMessageArrived().collectIn(lifecycleScope) {
            // 通知服务推送了新消息。刷新消息列表
            refreshMessage(true)
        }

        sharedViewModel.unread.observe(this) { dirty ->
            if (dirty) {
                adapter.data.forEach {
                    it.readStatus = 1
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = MessagePageBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.swipeRefresh.setOnRefreshListener {
            // reload the messages and the unread count
            refreshAll()
        }

        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onMessageItemClick(adapter, view, position)
        }
    }

    private fun refreshAll() {
        refreshMessage(true)
        // The unread-count flow is collected only for its side effects, and failures are logged
        // and swallowed.
        messageService.refreshUnreadCount().catch {
            it.printStackTrace()
            Logger.log(TAG, "refreshUnreadCount, ${it.message}")
        }.flowOnIo()
            .collectIn(lifecycleScope) {
            }
    }

    private fun onMessageItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val itemBean = this.adapter.getItem(position)
        // URLEncoder turns each slash into %2F, giving "%2Fpayment%2Fgo%2Fcombine%2Fpay", so this
        // matches links that carry the encoded path inside them. Such links open only if they have
        // a communityMsId query parameter, and without it the click does nothing.
        val partUrl = URLEncoder.encode("/payment/go/combine/pay", "UTF-8")
        if (itemBean.bizActionUrl != null && itemBean.bizActionUrl!!.contains(partUrl)) {
            val uri = itemBean.bizActionUrl!!.toUri()
            if (uri.getQueryParameter("communityMsId") != null) {
                gotoRouter(itemBean, view, position)
            }
        } else {
            gotoRouter(itemBean, view, position)
        }
    }

    fun gotoRouter(
        item: MessageInfo,
        view: View,
        position: Int
    ) {
        Logger.log(TAG, "remindType url:${item.bizActionUrl}")
        // Opens bizActionUrl through the scheme router with msgId attached and a bundle that holds
        // the report map and a "from" marker.
        item.bizActionUrl.toSchemeRouter().apply {
            withParam("msgId") { item.msgId.orEmpty() }
            onError { code, msg, throws ->
                Logger.log(TAG, "open msg Url, $code $msg ${throws?.message}")
                // getAndSet lets only the first routing failure show the upgrade prompt until the
                // guard is reset, so repeated failing clicks do not stack prompts.
                if (!clickGuard.getAndSet(true) && !item.bizActionUrl.isNullOrEmpty()) {
                    val resources = view.resources
                    (
                        ARouter.getInstance()
                            .navigation(IProfileService::class.java) as IProfileService
                    ).checkUpgrade(
                        resources.getString(MessageStringIds.upgradeTitle),
                        resources.getString(MessageStringIds.upgradeMessage),
                        resources.getString(MessageStringIds.upgradeConfirm),
                        ""
                    ) {
                        // The guard is cleared 300 ms after the prompt's callback runs, so a later
                        // failing click can prompt again.
                        view.postDelayed(
                            { clickGuard.compareAndSet(true, false) },
                            300
                        )
                    }
                }
            }
            onBundle {
                it.putSerializable(
                    "appInfo",
                    hashMapOf(
                        "eventId" to "X14002005",
                        "from" to "list",
                        "announcement_title" to item.msgTitle
                    )
                )
                it.putString("from", "list")
            }
            start()
        }

        // an unread message (0) is marked read (1) here and on the server
        flowOf(item)
            .filter { it.readStatus == 0 }
            .onEach { it.readStatus = 1 }
            .filter { !it.msgId.isNullOrEmpty() }
            .flatMapLatest { byIdResult ->
                messageService.readMessage(byIdResult.msgId.toString())
            }.filter { !it.isNullOrEmpty() }
            .catch {
                it.printStackTrace()
                Logger.log(TAG, "readMessage, ${it.message}")
            }.flowOnIo()
            .collectIn(lifecycleScope) {
                // The row is redrawn only when readMessage emits a non-empty result. Its
                // readStatus was already set to 1 before the request, so on an error the row stays
                // read in memory but is not redrawn.
                this@MessagePageFragment.adapter.notifyItemChanged(position)
            }

        // pageType 0 reports a notification click, and every other value reports an announcement
        // click.
        if (pageType == 0) {
            ReportManager.trackEventWithApplication(
                "X14001002",
                mapOf("notification_title" to item.msgTitle.toString())
            )
        } else {
            ReportManager.trackEventWithApplication(
                "X14002002",
                mapOf("announcement_title" to item.msgTitle.toString())
            )
        }
    }

    /**
     * Defaults to a full reload. Resetting also disables load-more, so scrolling cannot request a
     * later page mid-refresh, and the hasMore observer turns it back on.
     */
    fun refreshMessage(resetPage: Boolean = true) {
        if (resetPage) {
            pageState.resetPage()
            adapter.loadMoreModule.isEnableLoadMore = false
        }
        viewModel.refreshMessage(
            pageState.pageNum,
            resetPage
        ).catch {
            Logger.log(TAG, "refreshMessage, ${it.message}")
        }.collectIn(lifecycleScope) {
            // A non-success result is logged and shown as a failure toast, while exceptions thrown
            // by the flow are only logged.
            if (!it.isSuccess) {
                Logger.log(TAG, "refreshMessage, ${it.message}")
                ToastHelper.showFailure(it.message.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page-view reporting splits the same way as click tracking: pageType 0 sends one event,
        // and any other value sends two.
        if (pageType == 0) {
            ReportManager.trackPageView("X14001003")
        } else {
            ReportManager.trackPageView("X14002003")
            ReportManager.trackPageView("X14002001")
        }
    }
}
