/*
 * Shows the home tab: a pull-to-refresh list of cards built by HomeCardFactory from
 * HomeViewModel's home-page data, plus a floating banner, weather and several dialogs. initData
 * wires event-bus handlers and the location, message, notice and privacy flows, and initView
 * attaches the adapter and spacing. Each reload goes through refreshData, which empties the shared
 * `cards` list and calls fetchHomeData to fill it again; the adapter reads that same list
 * instance. onResume uses needsRefresh and communityId to decide whether a reload is due. The
 * community and owner dialogs share the single `dialog` field.
 */
package com.evrotix.home.view

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Process
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.dialog.cityName
import com.belberio.lib.common.model.CommunityChangeInfo
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.INoticeService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.LocationRequestPermissionHelper
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.location.LocationFetcher
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.view.card.CommunityActivityCard
import com.evrotix.home.view.card.HomeCardFactory
import com.evrotix.home.view.card.OwnerBenefitCard
import com.evrotix.home.viewModel.HomeViewModel
import app.event.ConsumableEvent
import app.event.EventBus
import app.remote.HomeApi
import app.util.AppConfig
import app.mall.card.GoodsExposureTracker
import list.ListItem
import cardlist.BaseServiceSubCardAdapter as ActivityLayoutHost
import delegate.LazyServiceDelegate
import com.belberio.evrotix.R
import ui.binding.ButtonPairBinding
import databinding.OwnerDialogBinding
import ui.binding.RefreshListBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/home/go/main")
class HomeFragment : BaseFragment<RefreshListBinding>() {
    /**
     * Both services are obtained on first use through LazyServiceDelegate, not at construction.
     */
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    private val noticeService: INoticeService by LazyServiceDelegate(null, INoticeService::class)

    /**
     * The community the current cards were loaded for; onResume compares it with the current
     * community, and fetchHomeData sends it with the request.
     */
    private var communityId: String? = null
    /**
     * Holds the latest community or owner dialog so its buttons can dismiss it; showing another
     * one overwrites the reference. The privacy dialog uses a local variable instead.
     */
    private var dialog: MaterialDialog? = null

    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy, so it must first be read only after the binding is inflated, which initView does.
     */
    private val recyclerView: RecyclerView by lazy { vBinding.recyclerView }
    /**
     * The adapter is built over the same `cards` instance that refreshData and fetchHomeData
     * mutate in place, so that list must never be reassigned.
     */
    private val adapter: ActivityLayoutHost by lazy { ActivityLayoutHost(cards, requireActivity()) }

    /**
     * Starts true so the first onResume loads data; set again when a matching message arrives
     * while the view is not resumed.
     */
    private val needsRefresh = AtomicBoolean(true)
    private val cards = arrayListOf<ListItem>()
    /**
     * Makes sure "tab_toggle_to_main" is sent only after the first delivered result, not after
     * later reloads.
     */
    private var isFirstShow = true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding =
        RefreshListBinding.inflate(inflater, container, false)

    override fun initData() {
        ReportManager.EventTracker.trackTabClick(afterTabName = "首页", afterSubTabName = "示例生活首页")
        saveUserId()

        // Each handler is registered with this fragment as its lifecycle owner.
        EventBus.observe("login", this, ::onLogin)
        EventBus.observe("logout", this, ::onLogout)
        EventBus.observe("community_change", this, ::onCommunityChange)
        EventBus.observe("signed_up", this, ::onSignedUp)
        EventBus.observe("event_boring_post", this, ::onBoringToggle)
        EventBus.observe("home_tab_switch", this, ::onHomeTabSwitch)

        updatePrivacyPolicy()

        // Only non-null addresses pass; each one refreshes weather and banner for its city name,
        // without reloading cards.
        homeViewModel.address.filter { it != null }.map { it!! }
            .collectIn(lifecycleScope) {
                updateWeather(it.cityName())
            }
        // The located address (where location is already allowed; the home tab asks for nothing).
        LocationFetcher.getLocationFlow().mapNotNull { it?.addresses?.firstOrNull() }
            .collectIn(lifecycleScope) { homeViewModel.updateAddress(it) }
        (activity as? BaseActivity)?.let { LocationRequestPermissionHelper().checkPermissionAndRequestLocation(it, it) }

        // The message service is looked up through ARouter each time it is needed, here and in
        // onLogout.
        val messageService =
            ARouter.getInstance().navigation(IMixcMessageService::class.java)
        messageService.getMessageArrived().filter {
            // Only messages whose msgType is 100 pass, and each is then mapped to the current
            // community.
            it?.msgType == 100
        }.map {
            loginService.getCurrCommunity()
        }.collectIn(lifecycleScope) {
            // A resumed view reloads at once; otherwise the flag defers the reload to the next
            // onResume.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                communityId = it?.communityId
                Logger.info(TAG, "house authChanged communityId:$communityId")
                refreshData()
            } else {
                needsRefresh.set(true)
            }
        }
        // The host context is cast to LifecycleOwner, so this observer follows that owner's
        // lifecycle rather than the fragment view's, and the cast throws if the context is not
        // one.
        homeViewModel.tab.observe(context as LifecycleOwner) {
            Logger.info(TAG, "observe currentTab $it")
            if (it == CustomTabView.TabId.TAB_HOME) {
                // 首页  发送消息给APP Main
                EventBus.send("tab_toggle_to_main")
            }
        }

        noticeService.noticeFlow().collectIn(lifecycleScope) {
            // Null emissions are ignored; each non-null notice shows itself.
            if (it != null) {
                Logger.e(TAG, "noticeFlow notify ${it.title}")
                it.show(requireContext())
            }
        }

        // combine emits whenever either flow changes, and the notice service refreshes only while
        // both values are true.
        homeViewModel.visible.combine(homeViewModel.loading) { b1, b2 ->
            Logger.e(TAG, "homeOnResume:$b1 checkedUpgrade:$b2")
            b1 && b2
        }.collectIn(lifecycleScope) {
            if (it) {
                Logger.e(TAG, "trigger notice Service refresh")
                noticeService.refresh(requireContext())
            }
        }
        
        EventBus.observe("tab_switched_to_home", this, ::onTabSwitchedToHome)
    }

    override fun initView() {
        // Pull-to-refresh reuses the same refreshData path as the other reload triggers.
        vBinding.refreshLayout.isEnabled = true
        vBinding.refreshLayout.setOnRefreshListener(::onRefresh)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The dimension is truncated to whole pixels.
            private val itemSpace = resources.getDimension(R.dimen.home_item_bottom_space).toInt()

            override fun getItemOffsets(
                outRect: Rect,
                position: Int,
                parent: RecyclerView,
            ) {
                // Only the last item gets bottom spacing; itemCount is read during layout, so the
                // spacing moves with the current list size.
                if (position == adapter.itemCount - 1) {
                    outRect.set(0, 0, 0, itemSpace)
                }
            }
        })
        homeViewModel.bindRecyclerView(recyclerView)
    }

    override fun onPause() {
        super.onPause()
        // Setting visible false blocks the combined visible/loading trigger from refreshing
        // notices while paused.
        homeViewModel.visible.value = false
    }

    override fun onResume() {
        super.onResume()

        ReportManager.EventTracker.trackEventWithApplication("App_Pageview_index")
        ReportManager.EventTracker.trackTabClick(afterTabName = "首页", afterSubTabName = "示例生活首页")

        val community = loginService.getCurrCommunity()
        // getAndSet clears the flag before the community check. Example: on the first resume the
        // flag is true, so data loads. If the user switched from community A to B while away, "A"
        // != "B" also causes a reload for B. With the same community and the flag false, nothing
        // reloads.
        if (needsRefresh.getAndSet(false) || communityId != community?.communityId) {
            communityId = community?.communityId
            refreshData()
        }

        // Logged-out users return here, so visible is never set true for them and notices are not
        // refreshed from this path.
        if (!loginService.isLogin()) return
        // activityTitle is a static value on HomeViewModel and is reported only when it is
        // non-null.
        HomeViewModel.activityTitle?.let {
            ReportManager.EventTracker.trackEventWithApplication(
                "X10001003",
                mapOf("activity_title" to it)
            )
        }
        homeViewModel.visible.value = true
    }

    private fun refreshData() {
        Logger.info(TAG, "freshData")
        // Cards are cleared and the adapter notified first, so the list empties before new data
        // arrives.
        homeViewModel.clearUnreadCount()
        cards.clear()
        recyclerView.adapter?.notifyDataSetChanged()
        fetchHomeData()
    }

    private fun fetchHomeData() {
        // showErrorState runs before the request, and showLoadingState runs after each delivered
        // result.
        showErrorState()
        // Before any address is known, the city is sent as an empty string.
        val cityName = homeViewModel.address.value?.cityName() ?: ""
        Logger.info(TAG, "getHomeData cityName:$cityName, communityId:$communityId")

        // Each emission rebuilds the whole card list from the response.
        homeViewModel.fetchHomePageData(cityName, communityId).collectIn(lifecycleScope) {
            val data = HomeCardFactory.instance.makeCards(it.data, homeViewModel)
            it.data?.resConfig?.let { resConfig -> homeViewModel.updateResConfig(resConfig) }

            showTitleBanner(it.data?.floating)
            // Without a city, the response weather is ignored and only toggleRefreshing is called.
            if (cityName.isEmpty()) {
                homeViewModel.toggleRefreshing()
            } else {
                it.data?.weatherDataVO?.let { weather -> homeViewModel.updateWeather(weather) }
            }
            // The contents are replaced in place so the adapter keeps reading the same list
            // object.
            cards.clear()
            cards.addAll(data)
            recyclerView.adapter?.notifyDataSetChanged()

            // One second after the first result, "tab_toggle_to_main" is sent once; isFirstShow
            // blocks repeats on later reloads.
            recyclerView.postDelayed({
                if (isFirstShow) {
                    isFirstShow = false
                    EventBus.send("tab_toggle_to_main")
                }
            }, 1000)

            showLoadingState()
            // Stops the pull-to-refresh spinner once data has arrived.
            vBinding.refreshLayout.isRefreshing = false
        }
    }

    private fun onLogin(event: ConsumableEvent) {
        saveUserId()

        // The community id is reread before reloading, so cards match the logged-in user's
        // community.
        communityId = loginService.getCurrCommunity()?.communityId
        refreshData()
    }

    private fun onLogout(event: ConsumableEvent) {
        // 退出登录后，进入首页
        homeViewModel.selectTab(CustomTabView.TabId.TAB_HOME)

        val messageService =
            ARouter.getInstance().navigation(IMixcMessageService::class.java)
        messageService.clear()
    }
    
    private fun onTabSwitchedToHome(event: ConsumableEvent) {
        // 切换到首页时，立即重置曝光状态，为曝光检测做准备
        Logger.e(TAG, "Received EVENT_TAB_SWITCHED_TO_HOME, reset exposure immediately")
        // Exposure state is reset when the tab is switched to, so cards can report exposure again
        // on this visit.
        resetCardExposure()
    }
    
    private fun resetCardExposure() {
        // 调用公共的重置方法
        GoodsExposureTracker.resetAllCards()
        
        // 遍历所有卡片，重置OwnerBenefitCard和CommunityActivityCard的曝光状态
        cards.forEach { card ->
            when (card) {
                is OwnerBenefitCard -> {
                    // Only OwnerBenefitCard and CommunityActivityCard have per-card exposure state
                    // reset here; other card types are left as they are.
                    card.resetExposureTracking()
                }
                is CommunityActivityCard -> {
                    card.resetExposureTracking()
                }
            }
        }
    }

    private fun onCommunityChange(event: ConsumableEvent) {
        // Senders must put a CommunityChangeInfo in the event; any other value makes this cast
        // throw.
        val value = event.value as CommunityChangeInfo
        // Only changes with isRecordNum set react. A non-empty type is shown as the owner-dialog
        // message; otherwise the community dialog may be shown, and either way the home tab is
        // selected.
        if (value.isRecordNum) {
            if (value.type.isNotEmpty()) {
                showOwnerDialog(value.type)
            } else {
                showCommunityDialog(value.community)
            }
            // 切换小区，进入首页
            homeViewModel.selectTab(CustomTabView.TabId.TAB_HOME)
        }
    }

    private fun onSignedUp(event: ConsumableEvent) {
        refreshData()
    }

    private fun onBoringToggle(event: ConsumableEvent) {
        Logger.e(TAG, "EVENT_DISCOVERY_BORING toggle refresh")
        refreshData()
    }

    private fun onHomeTabSwitch(event: ConsumableEvent) {
        // The event value must be a CustomTabView.TabId, or this cast throws.
        val tab = event.value as CustomTabView.TabId
        Logger.info(TAG, "switch tab:${tab.name}")
        homeViewModel.selectTab(tab)
    }

    private fun onRefresh() {
        refreshData()
    }

    // ==============================================
    // 下面是比较杂的代码
    // ==============================================

    private fun saveUserId() {
        // AppConfig.userId is overwritten only when a user id exists; otherwise the previous value
        // stays.
        loginService.getUserInfo()?.userId?.let {
            AppConfig.userId = it
        }
    }

    private fun showTitleBanner(floating: IconTitleCardModel?) {
        // Without floating data, the banner is hidden and its scroll listener removed.
        if (floating == null) {
            vBinding.contentLayout.visibility = View.GONE
            vBinding.recyclerView.setOnScrollListener(null)
            return
        }

        vBinding.contentLayout.visibility = View.VISIBLE
        vBinding.leftImage.setOnClickListener(::onBannerCloseClick)
        vBinding.rightImage.setOnClickListener {
            onBannerClick(floating, it)
        }
        GlideUtil.loadImageOrOss(
            vBinding.rightImage.context,
            vBinding.rightImage,
            floating.iconUrl
        )
        // setOnScrollListener replaces any earlier listener, so repeated calls do not stack scroll
        // handlers.
        vBinding.recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The slide distance is the offset dimension plus half the image width, using
                // integer division. Example: an offset of 12px and a width of 81px give 12 + 40 =
                // 52px.
                val tx =
                    resources.getDimension(R.dimen.floating_banner_offset) + vBinding.rightImage.width / 2
                // When scrolling stops, the banner returns to full opacity and its place after 800
                // ms, over 500 ms. While scrolling, after 200 ms, it fades to 0.5 and slides aside
                // over 400 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val start = vBinding.contentLayout.animate()
                    start.alpha(1F)
                    start.translationX(0F)
                    start.setDuration(500)
                    vBinding.contentLayout.postDelayed({ start.start() }, 800)
                } else {
                    val start = vBinding.contentLayout.animate()
                    start.alpha(0.5F)
                    start.translationX(tx)
                    start.setDuration(400)
                    vBinding.contentLayout.postDelayed({ start.start() }, 200)
                }
            }
        })
    }

    private fun onBannerCloseClick(view: View) {
        vBinding.contentLayout.visibility = View.GONE
    }

    private fun onBannerClick(floating: IconTitleCardModel, view: View) {
        // A missing router becomes an empty string, which is resolved and passed through
        // payloadAccessToken before starting.
        floating.router.orEmpty().resolveSchemeRouter().payloadAccessToken().start()
    }

    private fun showCommunityDialog(community: CommunityInfo?) {
        // No dialog appears when there is no community or the user already has an authorized house
        // in it.
        if (community == null) return
        if (loginService.hasAuthHouse(community.communityId)) {
            return
        }
        val binding = ButtonPairBinding.inflate(layoutInflater)
        binding.messageView.text = String.format(getString(R.string.external_chang_not_smart), community.communityName)
        binding.leftButton.setOnClickListener{o ->
            val context = o.context
            ReportManager.EventTracker.trackEvent(context, "X16001002")
            // The left button opens the city chooser with the community's name and id, then
            // dismisses the dialog.
            ARouter.getInstance().build("/home/go/choose_city")
                .withString("page_from", "communityItem")
                .withString("community_name", community.communityName)
                .withString("community_id", community.communityId).navigation()
            dialog?.dismiss()
        }
        binding.rightButton.setOnClickListener{o ->
            val context=o.context
            ReportManager.EventTracker.trackEvent(context, "X16001001")
            dialog?.dismiss()
        }
        dialog =
            MaterialDialog(requireActivity()).customView(view = binding.root)
        dialog?.show()
    }

    private fun showOwnerDialog(ownerMessage: String) {
        val binding = OwnerDialogBinding.inflate(layoutInflater)
        binding.messageView.text = ownerMessage
        // An empty URL is passed when the user has no avatar.
        GlideUtil.loadImageDefault(
            activity,
            binding.avatarView,
            loginService.getUserInfo()?.avatarUrl ?: ""
        )
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        dialog =
            MaterialDialog(requireActivity()).customView(view = binding.root)
        dialog?.show()
    }

    private fun updatePrivacyPolicy() {
        HomeApi.api.getPrivacyPolicyVersion().filter {
            it.isSuccess
        }.mapNotNull {
            it.data
        }.filter {
            // A stored value of 0 means no version has been saved yet. On that first run, and for
            // any normal change, the server version is saved at once. A prompt appears only when a
            // version was already stored and the new one is greater. Example: stored 3, server 5,
            // not normal: nothing is saved, the dialog shows, and "同意" saves 5. Stored 0, server
            // 5: 5 is saved and no dialog shows.
            val privacyTemp = SPUtils.getInstance().getLong("privacyVersion", 0L)
            if (privacyTemp == 0L || it.isNormalChange) {
                SPUtils.getInstance().put("privacyVersion", it.version)
            }
            privacyTemp != 0L && it.version > privacyTemp
        }.collectIn(lifecycleScope) { privacy ->
            val dialog = MaterialDialog(requireContext()).title(text = "温馨提示")
            val spannableStr = if (privacy.isNormalChange) {
                SpannableString("为了更好的保障你的个人权益，我们更新了《示例生活隐私政策》。请您点击查看详情。")
            } else
                SpannableString("为了更好的保障你的个人权益，我们更新了《示例生活隐私政策》。请您点击同意前仔细阅读相关条款。")
            val myClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val router = "/h5/yj-licence.html"
                    router.resolveSchemeRouter().start()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The link colour is read through the dialog's context.
                    ds.color = ContextCompat.getColor(dialog.getContext(), R.color.privacy_link)
                    ds.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                    ds.isUnderlineText = false
                }
            }
            // The end index gets +1 because span ends are exclusive, so the clickable range covers
            // both 《 and 》.
            spannableStr
                .setSpan(
                    myClickableSpan,
                    spannableStr.indexOf("《"),
                    spannableStr.indexOf("》") + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            dialog.message(text = spannableStr) {
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
            }
            dialog.positiveButton(text = "同意") {
                SPUtils.getInstance().put("privacyVersion", privacy.version)
            }
            // For a normal change, the negative button opens the licence page; otherwise it
            // finishes the activity and kills the process.
            dialog.negativeButton(text = if (privacy.isNormalChange) "查看详情" else "不同意并退出") {
                if (privacy.isNormalChange) {
                    "/h5/yj-licence.html".resolveSchemeRouter().start()
                } else {
                    this@HomeFragment.activity?.finish()
                    Process.killProcess(Process.myPid())
                }
            }
            // Back never closes this dialog; an outside touch closes it only for a normal change.
            dialog.cancelable(false)
            dialog.cancelOnTouchOutside(privacy.isNormalChange)
            dialog.show()
        }
    }

    private fun updateWeather(city: String?) {
        Logger.info(TAG, "updateWeather city:$city")
        // This request passes only the city; on success it updates weather and banner but not the
        // cards, and failures are only logged.
        homeViewModel.fetchHomePageData(city).collectIn(lifecycleScope) {
            if (it.isSuccess) {
                it.data?.weatherDataVO?.let { weather ->
                    homeViewModel.updateWeather(weather)
                }
                showTitleBanner(it.data?.floating)
            } else {
                Logger.error(TAG, "getWeatherInfo errCode:${it.code}, errMsg:${it.message}")
            }
        }
    }

    companion object
}
