/*
 * Runs the star balance detail screen, fed by StarDetailViewModel. The activity builds a root
 * binding plus two header copies, a banner header and an empty-state view, and hands them to the
 * view model's starAdapter. Each LiveData update (balance, expiry text, link text) is written into
 * both copies. refreshAll reloads the data at startup, on pull-to-refresh and on the
 * "wx_pay_result_success" bus event. The starCount route extra is only a fallback for the
 * displayed balance.
 */
package com.evrotix.profile.star

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.banner.BannerModelAdapter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportManager
import com.evrotix.profile.ProfileStringRes
import delegate.LazyServiceDelegate
import profile.binding.HomeBannerBinding
import profile.binding.ItemHeaderBinding
import profile.binding.StarDetailBinding
import com.evrotix.profile.ProfileColorRes
import app.util.ToastUtil
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.toolbar.ScrollColorListener
import ui.toolbar.ToolbarController
import ui.view.setDebouncedClickListener
import app.event.ConsumableEvent
import app.event.EventBus
import app.statusbar.StatusBarHelper

@Route(path = "/profile/go/star/detail")
class StarDetailActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    val viewModel by viewModels<StarDetailViewModel>()

    val viewBinding by lazy { StarDetailBinding.inflate(layoutInflater) }

    /**
     * The header and empty bindings expose the same controls, so every listener and text update
     * below is applied twice, once per binding.
     */
    val headViewBinding by lazy { HomeBannerBinding.inflate(layoutInflater) }
    val emptyViewBinding by lazy { ItemHeaderBinding.inflate(layoutInflater) }

    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Lazy, so it is built from viewBinding on first use. initData resets it when the star count
     * reaches 0.
     */
    private val scrollColorChangeListener by lazy {
        ScrollColorListener(
            ToolbarController(viewBinding.toolbar, viewBinding.titleText),
            viewBinding.toolbar,
            false
        )
    }

    /**
     * Filled from the "starCount" route extra. It is shown only when the loaded balance is not
     * positive.
     */
    @JvmField
    @Autowired(name = "starCount")
    var starCount: String? = null

    /**
     * Keeps -1 when the launching intent has no "type" extra.
     */
    @JvmField
    @Autowired
    var type: Int = -1

    /**
     * Starts empty; StarDetailActivityInsertActivityBanner6 fills it from a BannerCardModel. It is
     * internal so those helpers can reach it.
     */
    internal val bannerAdapter by lazy {
        BannerModelAdapter(arrayListOf<BannerModel>())
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {

        // The status bar is made transparent next, so the toolbar is padded down by the status bar
        // height to stay below it.
        viewBinding.toolbar.setPadding(0, StatusBarHelper.getStatusBarHeight(viewBinding.toolbar.context), 0, 0)
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)

        with(viewModel) {
            starAdapter.also {
                it.setHeaderView(headViewBinding.root)
                it.setEmptyView(emptyViewBinding.root)
            }
        }

        // In both headers, gridLayout opens the payment route with from="using" and sectionLayout
        // with from="getting". Each reports its tracking event before navigating.
        headViewBinding.gridLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13011003")
            ARouter.getInstance().build("/payment/go/main")
                .withString("from", "using")
                .navigation()
        }

        headViewBinding.sectionLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13011004")
            ARouter.getInstance().build("/payment/go/main")
                .withString("from", "getting")
                .navigation()
        }

        emptyViewBinding.header.gridLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13011003")
            ARouter.getInstance().build("/payment/go/main")
                .withString("from", "using")
                .navigation()
        }

        emptyViewBinding.header.sectionLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13011004")
            ARouter.getInstance().build("/payment/go/main")
                .withString("from", "getting")
                .navigation()
        }

        // Feeds list scroll events to the toolbar listener.
        viewBinding.recyclerView.addOnScrollListener(scrollColorChangeListener)

        viewBinding.refreshLayout.run {
            // The pull-to-refresh spinner mirrors viewModel.loaded: true shows it and false hides
            // it.
            viewModel.loaded.observe(this@StarDetailActivity) {
                isRefreshing = it
            }
            setOnRefreshListener { onRefresh() }
        }

    }

    override fun initData() {
        // Setting lifecycleOwner lets LiveData expressions in the layout update on their own.
        viewBinding.setViewModel(viewModel)
        viewBinding.lifecycleOwner = this

        viewModel.refreshAll()

        // A positive balance is shown as its number; otherwise the route extra is used, then "0".
        // For example, balance 0 with starCount "12" shows "12", and with starCount null shows
        // "0".
        viewModel.balance.observe(this) {
            if (it > 0) {
                headViewBinding.moreText.text = it.toString()
                emptyViewBinding.header.moreText.text = it.toString()
            } else {
                headViewBinding.moreText.text = starCount ?: "0"
                emptyViewBinding.header.moreText.text = starCount ?: "0"
            }
        }

        // Only a false value hides the state view; true leaves it as it is.
        viewModel.emptyState.observe(this) {
            if (!it) {
                hideStateView()
            }
        }
        viewModel.errorMessage.observe(this) {
            ToastUtil.showToastWithDetail(it)
        }

        // Drives a blocking loading dialog, separate from the pull-to-refresh spinner driven by
        // loaded.
        viewModel.refreshing.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissDialog()
            }
        }

        viewModel.expireDesc.observe(this) {
            headViewBinding.itemOneText.text = it
            emptyViewBinding.header.itemOneText.text = it
        }
        viewModel.starCount.observe(this) {
            if (it == 0) {
                scrollColorChangeListener.reset()
            }
        }

        // A successful payment reloads all data; the event itself is not inspected.
        EventBus.observe("wx_pay_result_success", this) {
            onWxPayResultSuccess(it)
        }

        loginService.houseRefresh()

        setupPrivacyLink()
    }

    private fun onWxPayResultSuccess(event: ConsumableEvent) {
        viewModel.refreshAll()
    }

    private fun onRefresh() {
        viewModel.refreshAll()
    }

    /**
     * One SpannableString is shared by both TextViews. LinkMovementMethod must be set on them, or
     * the ClickableSpan never receives taps.
     */
    fun setupPrivacyLink() {
        val description = resources.getString(ProfileStringRes.star_detail_tips)
        val spannable = SpannableString(description)

        emptyViewBinding.header.itemTwoText.movementMethod = LinkMovementMethod.getInstance()
        headViewBinding.itemTwoText.movementMethod = LinkMovementMethod.getInstance()
        // 设置点击区域（末尾三个字符）
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The jump URL is read when tapped, not when the span is created, so it reflects
                // the latest loaded value.
                viewModel.requestJumpUrl("${viewModel.jumpUrl.value}")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@StarDetailActivity, ProfileColorRes.link_highlight)
                ds.isUnderlineText = false
            }
        }

        // The span covers the last three characters: for a 20-character text that is indices 17 to
        // 20.
        spannable.setSpan(
            clickableSpan, description.length - 3, description.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        emptyViewBinding.header.itemTwoText.text = spannable
        headViewBinding.itemTwoText.text = spannable
    }

    /**
     * ToolbarProvider and ActivityHost hooks, all answered from the root binding.
     */
    override fun getToolbar() = viewBinding.toolbar

    override fun getAnchorView() = viewBinding.recyclerView

    override fun getLayoutViews() = viewBinding.root

    override fun onStart() {
        super.onStart()
        // Reported on every start, including each return from the payment screen.
        ReportManager.trackEventWithApplication("X13011002")
    }
}
