/*
 * Shows the login entry screen, and leaves at once for the main route when the login service
 * reports a logged-in user. The WeChat button opens a bottom-sheet agreement dialog whose confirm
 * button checks the network, shows a loading view, dismisses the dialog and sends the WeChat auth
 * request. The mobile and password buttons open the same login route with a different loginType.
 * The loading view is hidden when the wx_login_update event arrives or the activity is destroyed,
 * and a login event finishes this screen.
 */
package com.belberio.evrotix

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.text.PrivacyType
import com.belberio.lib.common.utils.WxLoginHelper
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.event.EventBus
import app.privacy.PrivacyClickableSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appbinding.ActivityWelcomeBinding
import app.util.ToastUtil
import app.statusbar.StatusBarHelper
import dialogbinding.AgreementDialogBinding

@Route(path = "/main/go/welcome")
class WelcomeActivity : BaseActivity() {
    /**
     * Created on first access, whether through getLayoutViews or initView, so both use the same
     * view tree.
     */
    private val binding by lazy { ActivityWelcomeBinding.inflate(layoutInflater) }

    override fun getLayoutViews(): ConstraintLayout = binding.root

    override fun initView() {
        // Top padding equals the status bar height, so content starts below the transparent status
        // bar set next.
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        // 设置状态栏透明且深色模式
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(
            this,
            3,
            true
        )

        binding.llWechatLogin.setOnClickListener {
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                val agreementDialogBinding =
                    AgreementDialogBinding.inflate(this@WelcomeActivity.layoutInflater)
                customView(view = agreementDialogBinding.root, noVerticalPadding = true)
                lifecycleOwner(this@WelcomeActivity)
                agreementDialogBinding.btnConfirm.setOnClickListener {
                    // With no connection the dialog stays open and nothing else runs: no loading
                    // view and no auth request.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtil.showToastRes(this@WelcomeActivity, R.string.network_error)
                        return@setOnClickListener
                    }
                    // 显示加载提示
                    showLoadingView()
                    // 关闭弹窗
                    this@show.dismiss()
                    // Launched in lifecycleScope after the loading view is shown and the dialog
                    // dismissed; the loading view stays up until wx_login_update or onDestroy
                    // hides it.
                    lifecycleScope.launch(Dispatchers.Main) {
                        WxLoginHelper.sendAuthRequest(this@WelcomeActivity, "wechat_login")
                    }
                }
                agreementDialogBinding.btnCancel.setOnClickListener {
                    this@show.dismiss()
                }

                val msp = SpannableString(getString(R.string.login_agreement))
                val all = getString(R.string.login_agreement)

                //显示字符串中两个协议的位置
                val userAgreementText = getString(R.string.evrotix_user_agreement)
                // indexOf finds the first match only, and the resource must contain this text or
                // the -1 start makes setSpan throw. For example, in "Agree to User Agreement and
                // Privacy" the span covers 9 to 23.
                val userAgreementStartIndex = all.indexOf(userAgreementText)
                msp.setSpan(
                    PrivacyClickableSpan(PrivacyType.EVROTIX_USERAGREEMENT),
                    userAgreementStartIndex,
                    userAgreementStartIndex + userAgreementText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val privacyPolicyText = getString(R.string.evrotix_privacy)
                // Located the same way, in the same text that msp was built from.
                val privacyPolicyStartIndex = all.indexOf(privacyPolicyText)
                msp.setSpan(
                    PrivacyClickableSpan(PrivacyType.EVROTIX_PRIVACY),
                    privacyPolicyStartIndex,
                    privacyPolicyStartIndex + privacyPolicyText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The movement method lets the spans receive taps; the transparent highlight hides
                // the selection color on tap.
                agreementDialogBinding.tvAgreement.movementMethod = LinkMovementMethod()
                agreementDialogBinding.tvAgreement.text = msp
                agreementDialogBinding.tvAgreement.highlightColor =
                    ContextCompat.getColor(
                        this@WelcomeActivity,
                        R.color.common_transparent
                    )
            }
        }

        binding.llMobileLogin.setOnClickListener {
            // Both buttons open the same login route; only the loginType extra differs.
            ARouter.getInstance().build("/login/go/main")
                .withString("loginType", "verificationCodeLogin").navigation()
        }

        binding.llPasswordLogin.setOnClickListener {
            ARouter.getInstance().build("/login/go/main")
                .withString("loginType", "passwordLogin").navigation()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // A login event closes this screen, however the login was started.
        EventBus.observe("login", this) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 查询登录态，已登录则直接跳转到主页面
        if (ARouter.getInstance().navigation(ILoginService::class.java).isLogin()) {
            Logger.e(TAG, "goto main and finish")
            ARouter.getInstance().build("/main/go/main").navigation()
            finish()
        }

        EventBus.observe("wx_login_update", this) {
            Logger.j(TAG, "wxLogin status update")
            // Clears the loading view shown by the agreement confirm button.
            hideStateView()
        }
    }

    override fun statusBarCustomize() {
        // 设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        // Looks up the content frame; the insets controller reached through it hides the status
        // bar and asks for dark status bar icons.
        val decorView = findViewById<View>(android.R.id.content)
        val windowInsetsController = ViewCompat.getWindowInsetsController(decorView!!)

        // 隐藏状态栏
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.isAppearanceLightStatusBars = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loading view so it does not outlive the screen if no wx_login_update event
        // came.
        hideStateView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the login route reports the page view again.
        ReportManager.trackPage(this, "App_Pageview_login")
    }

}
