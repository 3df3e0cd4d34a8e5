/*
 * Shows one guest invitation card and lets the user share it or, for temporary guests, answer it.
 * The card comes either from the routed "data" extra or from a fetch by the "id" extra in
 * initData. createContentView picks the layout from the card's guest type and visit state, so
 * inviteCard must be set before any layout is inflated. bindInviteCard fills whichever views that
 * layout contains, looking each one up by id and skipping absent ones, and wires the two toolbar
 * buttons to sendInvitation. sendInvitation either calls the share endpoint and routes the reply
 * to a share sheet or a toast, or posts an audit and reopens this page by id.
 */
package com.evrotix.home.view.authority

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.PageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.bean.ShareInviteCardModel
import com.belberio.lib.common.utils.DateUtils
import com.belberio.lib.common.utils.ShareUtils
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectResult
import com.evrotix.home.manager.InviteCardApi
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.TemporaryGuestAuditRequest
import com.evrotix.home.model.home.ShareInvitationRequestModel
import com.evrotix.home.presenter.InviteCardPresenter
import common.DrawableIds
import databinding.GuestDetailBindingDefault
import databinding.GuestDetailBindingFriend
import databinding.GuestDetailBindingUnvisited
import event.EventBusHelper
import home.DrawableRes
import home.IdRes
import home.StringRes
import statusbar.StatusBarHelper
import tips.ToastHelper
import toast.ToastUtils
import java.net.HttpURLConnection

/**
 * 邀请卡详情页面
 */
@Route(path = "/guest/temporary/go/detail")
class GuestInvitationDetailActivity: BaseActivity(), PageView {
    /**
     * Set from the serializable "data" extra by the injector; when it stays null, the card is
     * fetched using inviteId.
     */
    @Autowired(name = "data")
    @kotlin.jvm.JvmField
    var inviteCard: InviteCardItemModel? = null

    /**
     * Read only when inviteCard is null, and keeps "0" if the "id" extra is missing.
     */
    @Autowired(name = "id")
    @kotlin.jvm.JvmField
    var inviteId: String = "0"

    /**
     * When only an id was routed, inviteCard is still null here, so createContentView returns null
     * and no layout is supplied; onInviteCardDetailResponse installs the layout after the fetch.
     */
    override fun getLayoutViews(): View? {
        val root = createContentView()?.root
        return root
    }

    private fun onInviteCardDetailResponse(
        response: BaseResponse<InviteCardItemModel>
    ) {
        if (response.isSuccessWithData()) {
            hideStateView()
            // This must come before the inflation on the next line, because createContentView
            // reads inviteCard's guest type and visit state to choose the layout.
            inviteCard = response.data
            setContentView(createContentView()?.root)
            // isSuccessWithData already passed, so data is taken as non-null.
            val data = response.data!!
            bindInviteCard(data)
        } else {
            // The retry calls initData, and inviteCard is still unset on this path, so it fetches
            // the same id again.
            showErrorView { onDetailRetryClick(it) }
            Logger.error(TAG, "getInviteCardDetail fail:${response.code}, ${response.message}")
        }
    }

    private fun onDetailRetryClick(v: View) {
        initData()
    }

    private fun onInviteCardDetailError(e: Throwable) {
        Logger.error(TAG, "getInviteCardDetail e:${e.message}")
        // Network failures also get a retry that goes back through initData.
        showErrorView { onErrorRetryClick(it) }
    }

    private fun onErrorRetryClick(v: View) {
        initData()
    }

    private fun onShareResponse(
        type: Int,
        response: BaseResponse<ShareInviteCardModel>
    ) {
        // Clears the loading view from shareInviteCard on every reply; any type other than WECHAT
        // is treated as a sent message.
        hideStateView()
        if (type == ShareInvitationRequestModel.InviteType.WECHAT.value) {
            showShareCard(response)
        } else {
            onMessageSent(response)
        }
    }

    private fun onShareError(e: Throwable) {
        hideStateView()
        // Failures are only logged, and the user sees no toast.
        Logger.error(TAG, e.message)
    }

    private fun onSmsClick(v: View) {
        sendInvitation(ShareInvitationRequestModel.InviteType.SMS)
    }

    private fun onWechatClick(v: View) {
        sendInvitation(ShareInvitationRequestModel.InviteType.WECHAT)
    }

    private fun bindVisitInfo(model: InviteCardItemModel) {
        val visitTimeTextView = findViewById<TextView>(IdRes.tv_visit_status)
        visitTimeTextView?.apply {
            text = model.status.text
        }

        val visitingDateText = findViewById<TextView>(IdRes.tv_visit_time)
        // Visit time is shown for every state except INVALID and REJECTED, converted from the
        // source time pattern to the display pattern; a null visitTime leaves the text null.
        if (model.visitState != InviteCardItemModel.VisitState.INVALID.value &&
            model.visitState != InviteCardItemModel.VisitState.REJECTED.value
        ) {
            visitingDateText?.apply {
                val visitTime = model.visitTime
                text = visitTime?.let {
                    DateUtils.convertDate(
                        it,
                        null,
                        DateUtils.getTimeSourcePattern(),
                        DateUtils.getTimeDisplayPattern(),
                        TAG
                    )
                }
            }
        } else {
            visitingDateText?.visibility = View.GONE
        }
        // For VISITED, this overrides the status text set above with a fixed string.
        if (model.visitState == InviteCardItemModel.VisitState.VISITED.value) {
            visitTimeTextView?.text = "已到达"
        }

        // A new presenter is created and started on every bind, including a bind after a retried
        // fetch.
        InviteCardPresenter(model, this).start()
    }


    private fun loadInviteCard(id: String) {
        // hideStateView in the success handler clears this loading view, while the failure paths
        // replace it with the error view.
        showLoadingView()
        InviteCardApi(this).getInviteCardDetail(id)
            .subscribe(
                ::onInviteCardDetailResponse,
                ::onInviteCardDetailError
            )
    }

    /**
     * type is an InviteType value, and it is passed through to onShareResponse so the reply can be
     * routed.
     */
    private fun shareInviteCard(
        id: String,
        type: Int
    ) {
        showLoadingView()
        InviteCardApi(this).shareInvitation(id, type)
            .subscribe(
                { response ->
                    onShareResponse(
                        type,
                        response
                    )
                },
                ::onShareError
            )
    }

    /**
     * Mapping: FRIEND gives the friend layout and TEMPORARY gives the default layout. Any other
     * non-null type gives the unvisited layout when visitState is UNVISITED, otherwise the default
     * layout. A null card or guest type returns null.
     */
    private fun createContentView(): ViewBinding? {
        var binding: ViewBinding? = null
        val guestType = inviteCard?.guestType
        if (guestType == InviteCardItemModel.GuestType.FRIEND.value) {
            binding = GuestDetailBindingFriend.inflate(layoutInflater)
        } else if (guestType == InviteCardItemModel.GuestType.TEMPORARY.value) {
            binding = GuestDetailBindingDefault.inflate(layoutInflater)
        } else if (guestType != null ) {
            if (inviteCard?.visitState == InviteCardItemModel.VisitState.UNVISITED.value) {
                binding = GuestDetailBindingUnvisited.inflate(layoutInflater)
            }else{
                binding = GuestDetailBindingDefault.inflate(layoutInflater)
            }
        }
        return binding
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        (toolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarHelper.getStatusBarHeight(toolbar.context)
        // The right button shares by WeChat and the left one by SMS; for temporary guests they
        // become agree and reject in sendInvitation.
        findViewById<View>(IdRes.btn_right)?.setOnClickListener(::onWechatClick)
        findViewById<View>(IdRes.btn_left)?.setOnClickListener(::onSmsClick)
    }

    private fun onMessageSent(response: BaseResponse<ShareInviteCardModel>) {
        // Success shows a fixed toast; on failure the server message is logged and shown.
        if (response.isSuccess()) {
            ToastHelper.show("发送成功")
        } else {
            Logger.error(TAG, "onMessageSend fail:${response.message}")
            ToastUtils.show(response.message)
        }
    }

    private fun showShareCard(response: BaseResponse<ShareInviteCardModel>) {
        // Compares the raw code with 200 instead of calling isSuccess; a 200 reply with null data
        // opens no share sheet.
        if (response.code == HttpURLConnection.HTTP_OK) {
            val data = response.data
            data?.let {
                val title: String
                // If the pass is opened, a fixed line is used. Otherwise the string resource is
                // filled with the card title and the converted visit date, and either one becomes
                // "" when null.
                title =
                    if (inviteCard?.isPassOpened == true) {
                        "已为你开通通行条，请按时来访"
                    } else {
                        String.format(
                            getString(StringRes.invite_share_content),
                            inviteCard?.title ?: "",
                            inviteCard?.visitDate?.let { it1 ->
                                DateUtils.convertDate(
                                    it1,
                                    null,
                                    DateUtils.getDateSourcePattern(), DateUtils.getDateDisplayPattern(), TAG
                                )
                            } ?: ""
                        )
                    }
                // The share image follows the same isPassOpened choice, and it is null if the
                // drawable cannot be loaded.
                val bitmap: Bitmap? = if (inviteCard?.isPassOpened == true) {
                    ContextCompat.getDrawable(
                        this,
                        DrawableRes.ic_share_pass
                    )?.toBitmap()
                } else {
                    ContextCompat.getDrawable(
                        this,
                        DrawableIds.ic_share_default
                    )?.toBitmap()
                }

                // The link, path and content all come from the server reply; only the title and
                // image are built here.
                ShareUtils.share(
                    this,
                    title,
                    bitmap,
                    it.url,
                    it.path,
                    it.content
                )
            }
        } else {
            showToast(response.message)
        }
    }

    private fun sendInvitation(type: ShareInvitationRequestModel.InviteType) {
        // Does nothing until a card is available from the route or the fetch.
        val model = inviteCard ?: return

        // Posted before the request is made, whatever its outcome.
        EventBusHelper.post("invite_card_list_update")

        val sms: Boolean = type == ShareInvitationRequestModel.InviteType.SMS

        // Non-temporary guests are shared through the share endpoint, and the guest type is
        // tracked as text.
        if (model.guestType != InviteCardItemModel.GuestType.TEMPORARY.value) {
            shareInviteCard(model.id, type.value)
            if (sms) AnalyticsHelper.trackSmsInvite(model.guestType.toString()) else AnalyticsHelper.trackWechatInvite(model.guestType.toString())
        } else {
            // Temporary guests are audited instead: SMS sends REJECT and WeChat sends AGREE, each
            // with its own report event.
            ReportHelper.reportEvent(if (sms) "X07010002" else "X07010001")
            val auditModel = TemporaryGuestAuditRequest(
                model.id,
                if (sms) TemporaryGuestAuditRequest.CheckResult.REJECT.value else TemporaryGuestAuditRequest.CheckResult.AGREE.value,
                model.visitorId,
                model.carNumber
            )

            showLoadingView()
            collectResult(InviteCardApi(this).auditTemporaryGuestInvitation(auditModel), lifecycleScope) {
                hideStateView()
                if (it.isSuccess()) {
                    // Updates the local model, then reopens this route with only the id, so the
                    // new page fetches fresh detail; finish closes the current one.
                    model.visitState =
                        if (sms) InviteCardItemModel.VisitState.REJECTED.value else InviteCardItemModel.VisitState.VISITED.value
                    ARouter.getInstance().build("/guest/temporary/go/detail")
                        .withString("id", model.id).navigation()
                    finish()
                } else {
                    Logger.error(TAG, "auditTemporaryGuestInvitation fail:${it.code}, ${it.message}")
                    ToastUtils.show("请求失败", "${it.code}: ${it.message}")
                }
            }
        }


    }

    override fun initData() {
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setStatusBarMode(this, 3, true);

        Logger.info(TAG, inviteCard.toString())
        // A card passed through the route is bound at once; otherwise it is fetched by id and
        // bound in onInviteCardDetailResponse.
        inviteCard?.let { bindInviteCard(it) }
        if (inviteCard == null) loadInviteCard(inviteId)
    }

    private fun bindInviteCard(model: InviteCardItemModel) {
        // Must run after a layout is installed, since it looks up the toolbar and buttons in it.
        setupToolbar()

        val pattern =
            " yyyy年MM月dd日"
        // FRIEND cards use the spaced date pattern; all others use the compact one.
        val ptrint =
            if (inviteCard?.guestType == InviteCardItemModel.GuestType.FRIEND.value) " yyyy 年 MM 月 dd 日" else pattern
        // visitDate is parsed as yyyy-MM-dd and reformatted with the chosen pattern.
        val data: String = DateUtils.formatDate(
            model.visitDate, this,
            "yyyy-MM-dd",
            ptrint, TAG
        )


        findViewById<TextView>(IdRes.tv_title)?.let { label ->
            label.text = model.title
        }

        findViewById<TextView>(IdRes.tv_visit_date)?.let { date ->
            date.text = data
        }
        findViewById<TextView>(IdRes.tv_guest_name)?.let { guestName ->
            guestName.text = model.guestName
        }


        findViewById<TextView>(IdRes.tv_car_number)?.let { carNumber ->
            carNumber.text = model.carNumber
        }

        findViewById<TextView>(IdRes.tv_validity)?.let { validityDas ->
            validityDas.text = model.validity.text
        }
        findViewById<TextView>(IdRes.tv_from_where)?.let { fromWhere ->
            fromWhere.text = model.guestName + model.carNumber
        }
        findViewById<TextView>(IdRes.tv_invitation_code)?.let { invitationCode ->
            invitationCode.text = model.invitationCode
        }


        findViewById<ImageView>(IdRes.iv_invitation_code)?.let { invitationCodeIc ->
            invitationCodeIc.setImageResource(if (model.visitState == InviteCardItemModel.VisitState.UNVISITED.value) DrawableIds.ic_invitation_code else DrawableRes.ic_invitation_code_used)
        }

        val bastBottom = findViewById<View>(IdRes.layout_bottom)
        // UNVISITED shows the action row and hides both bottom blocks; every other state does the
        // reverse.
        if (model.visitState == InviteCardItemModel.VisitState.UNVISITED.value) {
            findViewById<View>(IdRes.layout_actions)?.apply {
                visibility = View.VISIBLE
            }
            bastBottom?.visibility = View.GONE
            findViewById<View>(IdRes.layout_bottom_extra)?.apply {
                visibility = View.GONE
            }
        } else {
            findViewById<View>(IdRes.layout_actions)?.apply {
                visibility = View.GONE
            }
            bastBottom?.visibility = View.VISIBLE
            findViewById<View>(IdRes.layout_bottom_extra)?.apply {
                visibility = View.VISIBLE
            }
        }

        bindVisitInfo(model)

        findViewById<TextView>(IdRes.tv_remark)?.let { remark ->
            remark.text = model.remark
            // A null or empty remark hides its whole row, and any other remark shows it.
            if (model.remark.isNullOrEmpty()) {
                findViewById<View>(IdRes.layout_remark).visibility = View.GONE
            } else {
                findViewById<View>(IdRes.layout_remark).visibility = View.VISIBLE
                remark.text = model.remark
            }
        }
    }

    override fun initView() {
    }
}
