/*
 * Shows one visitor invite card and lets the resident act on it: share it by SMS or as a WeChat
 * mini program, agree to or reject a temporary guest, invite again, or view the authorized doors.
 * The card either arrives ready in the routed "data" extra and is pushed into the view model, or
 * is loaded by the view model from the routed "id" through refresh. Sharing, agreeing and
 * rejecting act only when viewModel.inviteCard holds a card. Agree and reject both post an audit
 * request on the IO dispatcher. On success they broadcast a list-update event and reload the card;
 * on failure they show the server message.
 */
package com.evrotix.home.view.visitor

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.base.onResult
import com.belberio.lib.common.service.bean.ShareInviteCardModel
import com.belberio.lib.common.utils.chineseDatePattern
import com.belberio.lib.common.utils.MiniProgramShareHelper
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogConfig
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogManager
import com.belberio.lib.common.view.dialog.SimpleBottomSelectSheet
import com.belberio.lib.common.view.dialog.SimpleBottomSelectSheetConfig
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.report.ReportManager
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.TemporaryGuestAuditRequest
import com.evrotix.home.model.home.ShareInvitationRequestModel
import com.evrotix.home.view.authority.AuthorityTracker
import com.evrotix.home.view.viewModel.VisitorInviteDetailViewModel
import app.event.EventBus
import app.stateview.StateViewDefaults
import app.remote.CustomerVisitorApi
import app.statusbar.StatusBarHelper
import app.util.ToastUtil
import ui.feedback.ToastHelper
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import ui.binding.SingleTextBinding
import ui.binding.VisitorAgreeDialogBinding
import ui.binding.VisitorInviteDetailBinding
import com.belberio.evrotix.R
import androidx.core.graphics.drawable.toBitmap
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reached through ARouter at this path; callers supply the "data" and "id" extras injected into
 * the two fields below.
 */
@Route(path = "/guest/temporary/go/detail")
class VisitorInviteDetailActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    /**
     * When present, initData hands this card straight to the view model and skips the network
     * load.
     */
    @Autowired(name = "data")
    @JvmField
    var inviteCardItem: InviteCardItemModel? = null

    /**
     * Stays "0" when the caller sends no id, and is given to the view model before any load.
     */
    @Autowired(name = "id")
    @JvmField
    var inviteId: String = "0"

    private val viewModel by viewModels<VisitorInviteDetailViewModel>()

    /**
     * Inflated on first access and bound to the view model, with this activity as lifecycle owner
     * so data-bound views follow LiveData changes.
     */
    private val binding by lazy {
        VisitorInviteDetailBinding.inflate(layoutInflater).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = this
        }
    }

    override fun getAnchorView(): NestedScrollView = binding.scrollView

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root

    /**
     * The WeChat value goes to the mini program share; any other value is handled as SMS. The
     * loading view is shown before the call and hidden in both the success and the error callback.
     */
    private fun requestInviteCardShareInfo(cardId: String, inviteType: Int) {
        showLoadingView()
        CommunityService(this).shareInviteCard(cardId, inviteType).subscribe({
            hideStateView()
            if (inviteType == ShareInvitationRequestModel.InviteType.WECHAT.value) {
                handleWechatShareResult(it)
            } else {
                handleSmsShareResult(it)
            }
        }, { onShareInfoError(it) })
    }

    private fun onShareInfoError(e: Throwable) {
        hideStateView()
        Logger.error(TAG, e.message)
    }

    /**
     * For SMS nothing is shared from the device; the response only decides between a success toast
     * and showing the server message.
     */
    private fun handleSmsShareResult(result: BaseResponse<ShareInviteCardModel>) {
        if (result.isSuccess) {
            ToastHelper.showSuccess("发送成功")
        } else {
            Logger.error(TAG, "onMessageSend fail:${result.message}")
            ToastUtil.showToastWithDetail(result.message)
        }
    }

    private fun handleWechatShareResult(result: BaseResponse<ShareInviteCardModel>) {
        // Checks code 200 directly rather than isSuccess; a successful response with null data
        // does nothing.
        if (result.code == 200) {
            result.data?.let {
                // Normal guests get a fixed text. Other cards fill the visitor_share_content
                // template with the visitor name and the estimated time, each falling back to an
                // empty string when missing.
                val content = if (viewModel.inviteCard.value?.isNormalGuest == true) {
                    "已为你开通通行条，请按时来访"
                } else {
                    String.format(
                        getString(R.string.visitor_share_content),
                        viewModel.inviteCard.value?.userName ?: "",
                        viewModel.inviteCard.value?.estimatedTime?.format(DateTimeFormatter.ofPattern(chineseDatePattern))
                            ?: ""
                    )
                }
                val isNormalGuest = viewModel.inviteCard.value?.isNormalGuest == true
                // The banner image also follows the guest kind; appId and url fall back to empty
                // strings if the server leaves them out.
                MiniProgramShareHelper.shareToMiniProgram(
                    this,
                    content = content,
                    banner = ContextCompat.getDrawable(
                        this, if (isNormalGuest) R.drawable.visitor_share_guest else R.drawable.visitor_share_card
                    )?.toBitmap(),
                    it.appId.orEmpty(),
                    it.url.orEmpty(),
                    it.type
                )
            }
        } else {
            showToast(result.message)
        }
    }

    /**
     * With door passing enabled, a bottom sheet lists the door names. The title button agrees and
     * grants Bluetooth and QR door access as far as the door config supports each, the subtitle
     * button agrees without door access, and the icon only closes the sheet. Without door passing
     * it agrees at once with no door access.
     */
    private fun showAgreeDialog() {
        if (viewModel.inviteCard.value?.isDoorPassEnabled == true) {
            val dialogBinding = VisitorAgreeDialogBinding.inflate(layoutInflater)
            val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                customView(view = dialogBinding.root, noVerticalPadding = true)
                setPeekHeight(literal = 1600)
            }
            dialog.show()
            dialogBinding.valueText.text = viewModel.inviteCard.value?.doorPassingConfig?.doorNamesText
            dialogBinding.iconImage.setDebouncedClickListener { dialog.dismiss() }
            dialogBinding.subtitleText.setDebouncedClickListener {
                agreeToAuthorize()
                dialog.dismiss()
            }
            // A missing config counts as unsupported, so no access of that kind is granted.
            val authBT = viewModel.inviteCard.value?.doorPassingConfig?.supportBTDoorOpen ?: false
            val authQR = viewModel.inviteCard.value?.doorPassingConfig?.supportQRDoorOpen ?: false
            dialogBinding.titleText.setDebouncedClickListener {
                agreeToAuthorize(authBT, authQR)
                dialog.dismiss()
            }
            dialog.show()
        } else {
            agreeToAuthorize()
        }
    }

    /**
     * Sends the list-update event before the share request, then records a tracking event chosen
     * by channel: SMS versus every other type.
     */
    private fun shareInviteCard(type: ShareInvitationRequestModel.InviteType) {
        viewModel.inviteCard.value?.let {
            EventBus.send("invite_card_list_update")
            val isSms = type == ShareInvitationRequestModel.InviteType.SMS
            requestInviteCardShareInfo(it.id, type.value)
            if (isSms) {
                AuthorityTracker.trackGuestRegister("${it.guestType}")
            } else {
                AuthorityTracker.trackGuestLeave("${it.guestType}")
            }
        }
    }

    /**
     * With no authorized doors a single-button notice is shown; otherwise the door names are
     * listed in a bottom sheet, where tapping any item just closes it.
     */
    private fun showBluetoothListDialog() {
        val doorList = viewModel.inviteCard.value?.authorizedDoors
        if (doorList.isNullOrEmpty()) {
            // 没有门禁时，显示提示弹窗
            AudioRecordDialogManager.createSingleButtonDialog(
                this, AudioRecordDialogConfig(
                    headerTitle = "访客仅支持二维码或蓝牙门禁",
                    content = "暂无可用门禁，请联系社区管家",
                    singleButtonText = "我知道了")
            ) { dialog ->
                dialog.dismiss()
            }
        } else {
            // 有门禁时，显示门禁列表弹窗
            with(SimpleBottomSelectSheet<SingleTextBinding, String>(
                this,
                config = SimpleBottomSelectSheetConfig(title = "访客仅支持二维码或蓝牙门禁"),
                listAdapter = TextItemAdapter()
            )) {
                show {
                    // Reads the door list again from the view model when the sheet opens, rather
                    // than reusing doorList.
                    setItems(
                        list = viewModel.inviteCard.value?.authorizedDoors,
                        onClick = { dialog, _, _, _ ->
                            dialog.dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * The id goes to the view model first, before any refresh below can run.
     */
    override fun initData() {
        viewModel.initInviteId(inviteId)
        // Any state other than the three listed closes the loading dialog and hides the state
        // view.
        viewModel.loadingState.observe(this) {
            Logger.info(TAG, "pageStatus ${PageState.HELPER.getStateName(it)}")
            // 5 加载中，7 加载失败，8 显示加载弹窗
            when (it) {
                5 -> showLoadingView()
                // The error view's retry reloads the card through refresh.
                7 -> StateViewDefaults.showErrorViewWithDefaults(this) {
                    viewModel.refresh()
                }
                8 -> showLoadingDialog()
                else -> {
                    dismissDialog()
                    hideStateView()
                }
            }
        }
        // When the re-invite screen opened with REQUEST_CODE_INVITE_AGAIN returns a result, this
        // page closes.
        activityResult().onResult(REQUEST_CODE_INVITE_AGAIN).collectIn(lifecycleScope) {
            finish()
        }
        // A passed card is used as it is; only without one is the card fetched from inviteId.
        inviteCardItem?.let {
            viewModel.setInviteCard(it)
        } ?: run {
            viewModel.refresh()
        }
    }

    override fun initView() {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)
        binding.fifthButton.setDebouncedClickListener {
            shareInviteCard(ShareInvitationRequestModel.InviteType.SMS)
        }
        binding.sixthButton.setDebouncedClickListener {
            shareInviteCard(ShareInvitationRequestModel.InviteType.WECHAT)
        }
        // Tapping the name or the phone both open the door list dialog.
        binding.textName.setDebouncedClickListener { showBluetoothListDialog() }
        binding.textPhone.setDebouncedClickListener { showBluetoothListDialog() }
        binding.secondButton.setDebouncedClickListener {
            // 重新邀请
            Logger.debug(TAG, "onInviteAgain")
            // Passes the current card as the Serializable requestModel, which may be null, and
            // waits for the result handled in initData.
            ARouter.getInstance()
                .build("/home/go/write_visitor_invite")
                .withSerializable("requestModel", viewModel.inviteCard.value)
                .navigation(this, REQUEST_CODE_INVITE_AGAIN)
        }
        binding.firstButton.setDebouncedClickListener {
            // 同意
            Logger.debug(TAG, "onInviteAgree")
            showAgreeDialog()
        }
        // Rejection needs a confirm dialog; separate tracking events are sent on opening, on
        // confirm and on cancel.
        binding.fourthButton.setDebouncedClickListener {
            // 拒绝
            Logger.debug(TAG, "onInviteReject")
            ReportManager.trackEventWithApplication("X07010002")
            MaterialDialog(this).apply {
                message(text = "确认拒绝 ${viewModel.inviteCard.value?.userName} 的访问？")
                positiveButton(text = "确认") {
                    ReportManager.trackEventWithApplication("X07010003")
                    viewModel.inviteCard.value?.let {
                        lifecycleScope.launch {
                            showLoadingDialog()
                            // Any thrown error is logged and turned into a failed response by
                            // ApiException.from, so the steps below always get a result and the
                            // loading dialog is always dismissed.
                            val result = withContext(Dispatchers.IO) {
                                try {
                                    CustomerVisitorApi.api
                                        .auditTemporaryGuest(
                                            TemporaryGuestAuditRequest(
                                                id = it.id,
                                                checkResult = TemporaryGuestAuditRequest.CheckResult.REJECT.value,
                                                roomId = it.houseId,
                                                roomAddr = it.roomAddr,
                                            )
                                        )
                                } catch (e: Throwable) {
                                    Logger.errorWithCause("apiCall", "request error", e)
                                    ApiException.from(e).toResponseResult()
                                }
                            }
                            dismissDialog()
                            // On success the invite list elsewhere is told to reload, and this
                            // card is fetched again to show its new state.
                            if (result.isSuccess()) {
                                EventBus.send("invite_card_list_update")
                                viewModel.refresh()
                            } else {
                                ToastUtil.showToastWithDetail(result.message)
                            }
                        }
                    }
                }
                negativeButton(text = "取消") {
                    ReportManager.trackEventWithApplication("X07010004")
                }
            }.show()
        }
    }

    /**
     * Both flags default to false, so calls without door choices agree with no door access. The
     * audit carries the card's id, house and address, and follows the same steps as rejection:
     * exceptions become a failed result, the loading dialog closes either way, and success
     * triggers a list-update event and a reload.
     */
    private fun agreeToAuthorize(agreeBTAuth: Boolean = false, agreeQRAuth: Boolean = false) {
        ReportManager.trackEventWithApplication("X07010001")
        viewModel.inviteCard.value?.let {
            lifecycleScope.launch {
                showLoadingDialog()
                val result = withContext(Dispatchers.IO) {
                    try {
                        CustomerVisitorApi.api
                            .auditTemporaryGuest(
                                TemporaryGuestAuditRequest(
                                    id = it.id,
                                    checkResult = TemporaryGuestAuditRequest.CheckResult.AGREE.value,
                                    roomId = it.houseId,
                                    roomAddr = it.roomAddr,
                                    authorizeBTDoors = agreeBTAuth,
                                    authorizeQRDoors = agreeQRAuth
                                )
                            )
                    } catch (e: Throwable) {
                        Logger.errorWithCause("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
                dismissDialog()
                if (result.isSuccess()) {
                    EventBus.send("invite_card_list_update")
                    viewModel.refresh()
                } else {
                    ToastUtil.showToastWithDetail(result.message)
                }
            }
        }
    }

    companion object {
        /**
         * Ties the re-invite navigation to its result listener in initData.
         */
        private const val REQUEST_CODE_INVITE_AGAIN = 10001
    }

}
