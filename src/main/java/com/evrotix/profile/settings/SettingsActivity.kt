/*
 * Settings screen that shows the signed-in user's phone number and WeChat binding state, and sends
 * each row tap to its own flow: password change, a phone-change sheet, WeChat bind or unbind,
 * logout, info pages, account destruction and an e-commerce address page. User data is read from
 * the lazily obtained ILoginService. refreshUserInfo copies it into the labels at initView and
 * again whenever initData's "wx_login_update" or "update_user_info" subscriptions fire. Unbinding
 * calls a Retrofit service on the IO dispatcher and, on success, writes bindWechat = 0 back
 * through the login service. Many taps send a report event before navigating.
 */
package com.evrotix.profile.settings

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.CommunityConfig
import com.belberio.lib.common.utils.WxLoginHelper
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.formatPhoneWithCode
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import delegate.LazyServiceDelegate
import app.event.EventBus
import app.util.ToastUtil
import profile.binding.StarProfileDetailBinding
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

@Route(path = "/profile/go/settings")
class SettingsActivity : BaseActivity(), ToolbarProvider {
    /**
     * Inflated on first access. getLayoutViews and getToolbar hand out this same instance's root
     * and toolbar, so every view touched in this class belongs to one inflation.
     */
    private val viewBinding: StarProfileDetailBinding by lazy { StarProfileDetailBinding.inflate(layoutInflater) }

    /**
     * Built only when wechatUnbind first needs it. The !! throws if createService returns null.
     */
    private val apiService: WechatUnbindApi by lazy {
        RetrofitServiceManager(
            this,
            BaseUrlProvider()
        ).createService(WechatUnbindApi::class.java)!!
    }

    private val loginService: ILoginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    @SuppressLint("CheckResult")
    override fun initView() {
        // Skips the label refresh when no user is loaded. refreshUserInfo null-checks as well, so
        // this only avoids a redundant call.
        loginService.getUserInfo()?.let { refreshUserInfo() }

        viewBinding.tagLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13007004")
            ARouter.getInstance().build("/login/go/password/forget")
                .withString("loginType", "change_password")
                .navigation()
        }

        viewBinding.sideLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13007009")
            MaterialDialog(this@SettingsActivity, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(text = "手机号")
                customView(
                    R.layout.profile_phone_dialog,
                    noVerticalPadding = true
                )
                // Binds the sheet to this activity's lifecycle.
                lifecycleOwner(this@SettingsActivity)
                // Both lookups use !!, so profile_phone_dialog must contain change_phone and
                // currentPhone or opening the sheet crashes.
                getCustomView().findViewById<View>(R.id.change_phone)!!.setDebouncedClickListener {
                    ReportManager.trackEventWithApplication("X13012001")

                    ARouter.getInstance().build("/login/go/main")
                        .withString("loginType", "changeMobile")
                        .navigation()

                    // A second report event is sent in the same click, right after the navigation
                    // request.
                    ReportManager.trackEventWithApplication("X13012002")
                }

                // Shows the raw mobile without the prefix formatting used by followText. With no
                // user the field is set to an empty string.
                getCustomView().findViewById<TextView>(R.id.currentPhone)!!.text =
                    loginService.getUserInfo()
                        ?.let { e -> e.mobile } ?: ""
            }
        }

        viewBinding.priceLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13007003")

            // With no user loaded, the tap does nothing beyond the report event already sent.
            val currentState = loginService.getUserInfo() ?: return@setDebouncedClickListener
            // 0 starts a WeChat auth request tagged "wechat_bind" on the IO dispatcher. 1 asks to
            // confirm an unbind. Any other value leaves the tap with no effect.
            when (currentState.bindWechat) {
                0 -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        WxLoginHelper.sendAuthRequest(this@SettingsActivity, "wechat_bind")
                    }
                }

                1 -> {
                    MaterialDialog(this).show {
                        title(ProfileStringRes.UNBIND_DIALOG_TITLE)
                        message(ProfileStringRes.UNBIND_DIALOG_MESSAGE)
                        // The dialog is dismissed right after wechatUnbind starts, because the
                        // unbind runs in its own coroutine with its own loading dialog.
                        positiveButton(ProfileStringRes.UNBIND_CONFIRM) {
                            wechatUnbind()
                            dismiss()
                        }
                        negativeButton(ProfileStringRes.CANCEL)
                    }.show()
                }
            }
        }

        viewBinding.bioLayout.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13007008")
            MaterialDialog(this@SettingsActivity).show {
                title(ProfileStringRes.LOGOUT_DIALOG_TITLE)
                message(ProfileStringRes.LOGOUT_DIALOG_MESSAGE)

                positiveButton(ProfileStringRes.LOGOUT_CONFIRM) {
                    ReportManager.trackEventWithApplication("X13010002")
                    // The loading dialog is closed in logout's callback. This screen itself closes
                    // when the "logout" event arrives (see initData).
                    showLoadingDialog(getString(ProfileStringRes.LOGGING_OUT))
                    loginService.logout {
                        dismissDialog()
                    }
                }

                negativeButton(ProfileStringRes.CANCEL) {
                    ReportManager.trackEventWithApplication("X13010001")
                }
            }
        }

        viewBinding.galleryLayout.setOnClickListener { onProtectInfoClick(it) }
        viewBinding.infoLayout.setOnClickListener { onDevicePermissionClick(it) }
        viewBinding.footerLayout.setOnClickListener { onDestroyAccountClick(it) }

        // The community id may be null; it is passed through as-is. Both the included info block
        // and the action row are shown or hidden by the same flag.
        val enableEcommerce = CommunityConfig.isEcommerceCommunity(
            loginService.getCurrCommunity()?.communityId
        )
        viewBinding.includedInfo.root.isVisible = enableEcommerce
        viewBinding.actionLayout.isVisible = enableEcommerce
        viewBinding.actionLayout.setDebouncedClickListener {
            // A configured entry for the current community wins. Otherwise the H5 address page URL
            // is built from the configured base URL. Either way an access token is appended before
            // the route starts.
            val ec = CommunityConfig.getEcommerceList(loginService.getCurrCommunity()?.communityId)

            (ec ?: (NetworkConfig.configFor().h5BaseUrl + "/mobile/pages/package-A/customer/receive-address/index?mode=1&localKey=shopCardAddress"))
                .toSchemeRouter()
                .addAccessToken()
                .start()
        }
    }


    override fun initData() {
        val activity = this
        // Each observer is registered with this activity, tying it to the activity instead of a
        // detached listener.
        EventBus.observe("logout", activity) {
            // Resets the WeChat label before finishing on logout.
            viewBinding.titleText.text = getString(ProfileStringRes.WECHAT_UNBOUND)
            finish()
        }

        EventBus.observe("wx_login_update", activity) { refreshUserInfo() }

        EventBus.observe("update_user_info", activity) { refreshUserInfo() }
    }

    override fun getLayoutViews(): CoordinatorLayout =
        viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    private fun refreshUserInfo() {
        loginService.getUserInfo()?.apply {
            // If prefix is null the safe call yields null, so the label is cleared rather than
            // showing an unformatted number.
            viewBinding.followText.text = prefix?.formatPhoneWithCode(mobile)

            // Values other than 0 or 1 leave the label unchanged.
            when (bindWechat) {
                0 -> viewBinding.titleText.text = getString(ProfileStringRes.WECHAT_UNBOUND)
                1 -> viewBinding.titleText.text = getString(ProfileStringRes.WECHAT_BOUND)
            }
        }
    }

    private fun onProtectInfoClick(view: View) {
        ARouter.getInstance().build("/settings/go/protect/info").navigation()
    }

    private fun onDevicePermissionClick(view: View) {
        "/h5/device-permission.html".resolveSchemeRouter().start()
    }

    private fun onDestroyAccountClick(view: View) {
        ReportManager.trackEventWithApplication("X13007005")
        ReportManager.trackEventWithApplication("X13008001")

        ARouter.getInstance().build("/settings/go/destroy/account").navigation()
    }

    /**
     * Runs on the main thread in lifecycleScope and switches to IO only for the request. The catch
     * turns any thrown error into a ResponseResult via ApiException.from, so the else branch
     * handles both server-reported failures and transport errors.
     */
    private fun wechatUnbind() {
        lifecycleScope.launch {
            showLoadingDialog()
            val result: ResponseResult<Any> = withContext(Dispatchers.IO) {
                try {
                    apiService.unbindWechat()
                } catch (e: Throwable) {
                    // Request failures become an error result instead of crashing the coroutine
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess()) {
                viewBinding.titleText.text = getString(ProfileStringRes.WECHAT_UNBOUND)
                // Changes the cached user object and hands it back to updateUserInfo, so later
                // reads of bindWechat (for example, the next priceLayout tap) take the bind path
                // instead of unbind.
                loginService.getUserInfo()?.let { caboState ->
                    caboState.bindWechat = 0
                    loginService.updateUserInfo(caboState)
                }
                ToastUtil.showToastWithDetail("微信账号解绑成功")
            } else {
                ToastUtil.showToastWithDetail(result.message)
                Logger.error(
                    TAG,
                    "wechatUnbind errCode:${result.code}, errMsg:${result.message}"
                )
            }
            // Runs after both branches, so the loading dialog closes on success and on failure.
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so returning from any sub-screen sends it again.
        ReportManager.trackEventWithApplication("X13007002")
    }
}
