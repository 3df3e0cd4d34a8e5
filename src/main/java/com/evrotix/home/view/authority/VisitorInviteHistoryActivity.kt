/*
 * Shows the details of one visitor invitation and lets the user share it. Route injection fills
 * itemId and inviteItem. initData shows the passed item and, when an itemId exists, requests the
 * detail from HomeDataManager. A successful response overwrites the same views, sets the status
 * icon, stores shareUrl and decides whether the invite button appears. Tapping that button
 * requests a share card and passes the text, an image and the card's fields to ShareHelper. The
 * title and description fields hold the state that both paths share for the share text.
 */
package com.evrotix.home.view.authority

import analytics.S3Manager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.base.service.bean.ShareInviteCardModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.HomeDataManager
import com.evrotix.home.model.community.InviteCardItemModel
import commonres.CommonDrawableRes
import databinding.ActivityVisitorInviteHistoryBinding
import helper.ShareHelper
import helper.StatusBarHelper
import homeres.DrawableRes
import homeres.StringRes
import router.RouterManager

@Route(path = "/home/go/visitor_invite_history")
class VisitorInviteHistoryActivity : BaseActivity() {
    @Autowired(name = "itemId")
    @JvmField
    var itemId: String? = null

    @Autowired(name = "data")
    @JvmField
    var inviteItem: InviteCardItemModel? = null

    /**
     * Lazy, so getLayoutViews and every later view access use the same inflated binding.
     */
    private val viewBinding: ActivityVisitorInviteHistoryBinding by lazy {
        ActivityVisitorInviteHistoryBinding.inflate(layoutInflater)
    }
    /**
     * Set only by a successful detail load; the click handler falls back to inviteItem's shareUrl
     * when this is null.
     */
    @JvmField
    var shareUrl: String? = null
    /**
     * Filled from whichever item was shown last and read when the share text is built.
     */
    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setStatusBarMode(this, 3, true)
        // Must run before itemId and inviteItem are read, or both stay at their null defaults and
        // nothing is shown.
        RouterManager.getInstance().inject(this)
        // The response is applied in onHistoryLoaded, which replaces whatever the block below puts
        // into the shared views.
        itemId?.let {
            loadInviteHistory(it)
        }
        inviteItem?.let {
            title = it.title
            description = it.description
            viewBinding.tvTitle.text = it.title
            viewBinding.tvDescription.text = it.description
            viewBinding.tvRemark.text = it.remark
            // Date and time are joined with no separator: visitDate "A" and visitTime "B" display
            // as "AB".
            viewBinding.tvVisitTime.text = it.visitDate + it.visitTime
            viewBinding.tvDetail.text = it.detail
            // Hide the remark row when there is no remark
            if (it.remark.isNullOrEmpty()) {
                viewBinding.tvRemarkLabel.visibility = View.INVISIBLE
                viewBinding.viewRemarkLine.visibility = View.INVISIBLE
            } else {
                viewBinding.tvRemark.text = it.remark
            }
        }
        S3Manager.trackEvent(this, "App_Pageview_invite")
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.s(true)
        supportActionBar?.t(false)
        val toolbar = viewBinding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarHelper.getStatusBarHeight(toolbar.context)
        viewBinding.btnInviteFriend.setOnClickListener(::onInviteButtonClick)
    }

    fun loadInviteHistory(orderId: String) {
        showLoadingView()
        // If prepare() returns null, no request is made and neither callback runs.
        HomeDataManager(this).prepare()?.getInviteCardDetail(orderId)?.subscribe(
            { onHistoryLoaded(it) },
            { onHistoryError(it) }
        )
    }

    private fun onHistoryLoaded(response: BaseResponse<InviteCardItemModel>) {
        hideStateView()
        // Only code 200 counts as success; any other code just shows the server's message as a
        // toast.
        if (response.code == 200) {
            response.data?.let {
                title = it.title
                description = it.description
                viewBinding.tvTitle.text = it.title
                viewBinding.tvDescription.text = it.description
                viewBinding.tvRemark.text = it.remark
                viewBinding.tvVisitTime.text = it.visitDate + it.visitTime
                viewBinding.tvDetail.text = it.detail
                // Status 1 gives the valid icon and a visible invite button; any other value gives
                // the invalid icon and removes the button from layout.
                viewBinding.ivStatus.setImageResource(if (it.status == 1) CommonDrawableRes.ic_invite_valid else DrawableRes.ic_invite_invalid)
                shareUrl = it.shareUrl
                viewBinding.btnInviteFriend.visibility = if (it.status == 1) View.VISIBLE else View.GONE
                if (it.remark.isNullOrEmpty()) {
                    viewBinding.tvRemarkLabel.visibility = View.INVISIBLE
                    viewBinding.viewRemarkLine.visibility = View.INVISIBLE
                } else {
                    // Both are set visible explicitly, so a remark-less item shown earlier cannot
                    // leave them hidden.
                    viewBinding.tvRemarkLabel.visibility = View.VISIBLE
                    viewBinding.viewRemarkLine.visibility = View.VISIBLE
                    viewBinding.tvRemark.text = it.remark
                }
            }
        } else {
            showToast(response.message)
        }
    }

    /**
     * Failures are only logged, and the user sees no message.
     */
    private fun onHistoryError(t: Throwable) {
        hideStateView()
        Logger.d(TAG, t.message)
    }

    fun loadShareCard(url: String) {
        showLoadingView()
        HomeDataManager(this).prepare()?.getShareInviteCard(url)?.subscribe(
            { onShareCardLoaded(it) },
            { onShareCardError(it) }
        )
    }

    private fun onShareCardLoaded(response: BaseResponse<ShareInviteCardModel>) {
        hideStateView()
        if (response.code == 200) {
            response.data?.let {
                // Fills the resource's two placeholders in order with title and description, using
                // an empty string for null.
                val content = getString(StringRes.invite_share_content).format(title ?: "", description ?: "")
                // The bitmap is null if the drawable cannot be loaded, and it is passed to
                // ShareHelper as is.
                val bitmap = ContextCompat.getDrawable(this, CommonDrawableRes.bg_visitor_invite_wx)?.toBitmap()
                ShareHelper.share(this, content, bitmap, it.appId, it.url, it.type)
            }
        } else {
            showToast(response.message)
        }
    }

    private fun onShareCardError(t: Throwable) {
        hideStateView()
        Logger.d(TAG, t.message)
    }

    private fun onInviteButtonClick(view: View) {
        // A URL from the fetched detail wins over the one passed in, and with neither no request
        // is made.
        val url = shareUrl ?: inviteItem?.shareUrl
        if (url != null) {
            loadShareCard(url)
        }
    }
}
