/*
 * Drives a screen where the user enters a six-digit SMS code sent to the phone number passed in
 * the route, then uses that code for one of four flows chosen by the "to" extra: going on to
 * password input, code login, the wx mobile bind, or changing the bound mobile. Opening the screen
 * requests a code and starts a one-second countdown on the main-looper handler, which keeps the
 * resend button disabled until the count runs out. onCodeChanged, called through VerifyListener,
 * stores the code and enables the action button only when six characters are entered, and every
 * flow reads that stored value. Requests go through LoginManager's Rx streams or, for the mobile
 * change, a coroutine on the IO dispatcher; on success the screen routes onward with clear-top and
 * single-top flags.
 */
package com.evrotix.login.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import observer.BaseObserver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.formatPhoneWithCode
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.api.bean.ChangeMobileRequest
import com.evrotix.login.bean.RenewalTokenData
import com.evrotix.login.bean.WxLoginBindRequest
import com.evrotix.login.manager.LoginManager
import com.belberio.evrotix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtil
import ui.binding.VerifyCodeBinding
import ui.feedback.ToastHelper
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener
import java.util.Locale

/**
 * ARouter's Autowired annotations on the fields below fill them from the extras of this route by
 * their given names.
 */
@Route(path = "/login/go/verification/code")
class VerificationCodeActivity : BaseActivity(), VerifyListener, ActivityHost {
    /**
     * Holds the last six-character code reported by onCodeChanged; a shorter edit disables the
     * button but leaves the previous value here.
     */
    private var verifyCode = ""
    /**
     * Seconds left before a resend is allowed; the runnable counts it down and resets it to 60
     * when it reaches zero.
     */
    private var countdown = 60

    @JvmField
    @Autowired(name = "telephone")
    var telephone: String? = null

    @JvmField
    @Autowired(name = "to")
    var scene: String? = null

    @JvmField
    @Autowired(name = "area_code")
    var areaCode: String? = null

    /**
     * The `!!` throws on first access if createService returns null, so the first mobile-change
     * request would fail there rather than send anything.
     */
    private val apiService by lazy { RetrofitServiceManager(this, BaseUrlProvider()).createService(LoginApiService::class.java)!! }
    private val loginService by lazy { ARouter.getInstance().navigation(ILoginService::class.java) }

    val viewBinding by lazy { VerifyCodeBinding.inflate(layoutInflater) }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    @Autowired(name = "union_id")
    var unionId: String = ""

    /**
     * Each run either shows the remaining seconds and reposts itself one second later, or restores
     * the resend state. Starting from 60, the button shows "60s" through "1s" over 60 ticks, and
     * the 61st run, at zero, re-enables it and resets the counter to 60 for the next resend.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (countdown > 0) {
                viewBinding.nextButton.text = "${countdown}s".lowercase(Locale.ROOT)
                // The button stays disabled on every tick so the user can't request another code
                // while the count runs.
                viewBinding.nextButton.isEnabled = false
                viewBinding.nextButton.setTextColor(
                    ContextCompat.getColor(
                        this@VerificationCodeActivity,
                        R.color.countdown_disabled
                    )
                )
                countdown--
                handler.postDelayed(this, 1000)
            } else {
                viewBinding.nextButton.text = getString(R.string.resend_code)
                viewBinding.nextButton.isEnabled = true
                viewBinding.nextButton.setTextColor(
                    ContextCompat.getColor(
                        this@VerificationCodeActivity,
                        R.color.countdown_enabled
                    )
                )
                // Resetting here means the next startCountdown begins again from 60 without any
                // other code touching the counter.
                countdown = 60
            }
        }
    }

    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    override fun initData() {
    }

    override fun initView() {
        viewBinding.optionsPanel.titleView.text = getString(R.string.verification_code_title)
        val tipsView = viewBinding.optionsPanel.tvTips
        tipsView.visibility = View.VISIBLE
        // The code field takes focus at creation; onResume and taps on the field repeat this after
        // a 200 ms delay and also show the keyboard.
        viewBinding.tiCode.editText?.focusEditText(this)
        // Registers this activity as the listener, so onCodeChanged receives every edit of the
        // code.
        viewBinding.tiCode.setVerifyIf1(this)

        viewBinding.tiCode.setOnClickListener {
            val editText = viewBinding.tiCode.editText
            editText?.postDelayed({
                focusAndShowKeyboard(editText)
            }, 200)
        }

        // The click both asks for a new code and restarts the countdown, and it can only be
        // clicked once the runnable has re-enabled the button.
        viewBinding.nextButton.setOnClickListener {
            startCountdown()
        }

        viewBinding.optionsPanel.backView.setOnClickListener {
            finish()
        }

        // The tip text formats the area code together with the phone number; if areaCode is null,
        // the formatted argument is null.
        tipsView.text = String.format(
            resources.getString(R.string.verification_code_tips),
            areaCode?.formatPhoneWithCode(telephone)
        )

        when (scene) {
            "changePassword" -> {
                viewBinding.firstButton.text = getString(R.string.change_password_next)
                viewBinding.firstButton.setDebouncedClickListener {
                    // Passes the entered code on to the password input page instead of checking it
                    // here, along with the number, the area code and the page_from marker.
                    ARouter.getInstance().build("/login/go/password/input")
                        .with(Bundle().apply {
                            putString("telephone", telephone)
                            putString("page_from", "passwordSetting")
                            putString("area_code", areaCode)
                            putString("verify_code", verifyCode)
                        })
                        .navigation()
                }
            }

            "verificationCodeLogin" -> {
                viewBinding.firstButton.text = getString(R.string.code_login)
                viewBinding.firstButton.setDebouncedClickListener {
                    verifyCodeLogin()
                }
            }

            "wx_mobile_bind" -> {
                viewBinding.firstButton.text = getString(R.string.wx_bind_confirm)
                viewBinding.firstButton.setDebouncedClickListener {
                    wxLoginBindMobile()
                }
            }

            "changeMobile" -> {
                viewBinding.firstButton.text = getString(R.string.change_mobile_confirm)
                viewBinding.firstButton.setDebouncedClickListener {
                    // The request runs on the IO dispatcher while the loading dialog shows; the
                    // rest of the block resumes on the main thread to touch views and storage.
                    lifecycleScope.launch {
                        showLoadingDialog()
                        val response = withContext(Dispatchers.IO) {
                            try {
                                apiService.changeMobile(
                                    ChangeMobileRequest(
                                        areaCode,
                                        telephone ?: "",
                                        verifyCode,
                                        getAppStore().getString("sid", "") ?: ""
                                    )
                                )
                            } catch (e: Throwable) {
                                // Any request failure is turned into an error result
                                Logger.exception("apiCall", "request error", e)
                                // Any request failure becomes an error result, so the branch below
                                // always runs and the dialog is always dismissed.
                                ApiException.create(e).toResponseResult()
                            }
                        }

                        if (response.isSuccess) {
                            // When a cached user exists, it is updated with the new number and
                            // prefix before the stored telephone and area code are overwritten.
                            loginService.getUserInfo()?.let {
                                it.mobile = telephone ?: ""
                                it.prefix = areaCode
                                loginService.updateUserInfo(it)
                            }
                            getAppStore().putString("telephone", telephone ?: "")
                            getAppStore().putString("area_code", areaCode ?: "")
                            // Renews the token only when the login service reports a logged-in
                            // user, and the result is only logged.
                            refreshToken()
                            ARouter.getInstance().navigation(IProfileService::class.java)
                                .refreshPoint()
                            // Clear-top with single-top returns to an existing settings screen,
                            // removing this screen and any above it from the stack.
                            ARouter.getInstance().build("/profile/go/settings")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation()

                            ToastHelper.showSuccess("更换成功")
                        } else {
                            ToastUtils.showShort(response.message)
                        }
                        dismissDialog()
                    }
                }
            }
        }

        startCountdown()
    }

    /**
     * Logs in with the stored code; on success it saves the area code and routes to the welcome
     * page with clear-top, otherwise it shows the message and logs it.
     */
    private fun verifyCodeLogin() {
        showLoadingView()

        // When checkNetwork yields null, the chained call and subscribe are skipped and no request
        // is sent.
        LoginManager(this).checkNetwork()?.loginByMobile(
            mobileNum = telephone ?: "",
            verifyCode = verifyCode,
            areaCode = areaCode
        )?.subscribe({ response ->
            hideStateView()
            if (response.isSuccess) {
                getAppStore().putString("area_code", areaCode ?: "")
                ARouter.getInstance().build("/login/go/welcome")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            } else {
                ToastUtil.showToastWithDetail(response.message)
                Logger.info(
                    TAG,
                    "passwordSettingLogin failed, code = ${response.code}, msg = ${response.message}"
                )
            }
        }, { error ->
            hideStateView()
            Logger.error(
                TAG,
                "passwordSettingLogin error message:${error.message}"
            )
            ToastUtil.showToastWithDetail("登陆失败，请检查网络！")
        })
    }

    /**
     * Only asks the server to send an SMS; isChangeMobile is true only in the changeMobile scene,
     * and both outcomes are just shown as toasts and logged.
     */
    private fun requestMobileCode() {
        LoginManager(this).checkNetwork()?.getMobileCode(
            mobileNum = telephone ?: "",
            areaCode = areaCode,
            isChangeMobile = scene == "changeMobile"
        )?.subscribe({ response ->

            if (response.isSuccess) {

                ToastUtil.showToastWithDetail("获取短信验证码成功")
            } else {
                ToastUtil.showToastWithDetail("获取短信验证码失败，请重试！", response.message.toString())
                Logger.info(
                    TAG,
                    "getMobileCode failed, code = ${response.code}, msg = ${response.message}"
                )
            }
        }, { error ->
            ToastUtil.showToastWithDetail("获取短信验证码失败，请重试！", error.message.toString())

            Logger.error(
                TAG,
                "getMobileCode error, msg = ${error.message}"
            )
        })
    }

    /**
     * Sends the code request first, then posts the runnable with no delay so the first tick shows
     * "60s" right away.
     */
    private fun startCountdown() {
        requestMobileCode()
        handler.postDelayed(countdownRunnable, 0)

    }

    override fun onCodeChanged(verifyCode: String) {
        // Exactly six characters enables the action button; for example, deleting one digit from
        // "123456" disables it, but verifyCode still holds "123456".
        if (verifyCode.length == 6) {
            this.verifyCode = verifyCode
            viewBinding.firstButton.isEnabled = true
        } else {
            viewBinding.firstButton.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops it from reposting itself and touching views after
        // the activity is destroyed.
        handler.removeCallbacks(countdownRunnable)
    }

    private fun focusAndShowKeyboard(editText: EditText) {
        editText.requestFocus()
        KeyboardUtils.showSoftInput(editText)
    }

    override fun onResume() {
        super.onResume()
        val editText = viewBinding.tiCode.editText
        // The 200 ms delay gives the window time to regain focus before the keyboard is requested.
        editText?.postDelayed({
            focusAndShowKeyboard(editText)
        }, 200)
    }

    private fun refreshToken() {
        if (ARouter.getInstance().navigation(ILoginService::class.java).isLogin()) {
            Logger.debug(TAG, "refreshToken")
            LoginManager(this@VerificationCodeActivity).renewalToken()
                .subscribe(object :
                    BaseObserver<RenewalTokenData>() {
                    override fun onFinish() {

                    }

                    override fun onSuccess(t: RenewalTokenData) {
                        Logger.debug(TAG, "refreshToken onNext")
                    }

                    override fun onError(e: Throwable?) {
                        Logger.error(
                            TAG,
                            "refreshToken onError ${e?.message}"
                        )
                    }
                })
        }
    }

    /**
     * Binds the phone number to the account identified by unionId using the stored code and the
     * "sid" value; the prefix falls back to "+86" when areaCode is null.
     */
    fun wxLoginBindMobile() {
        showLoadingView()
        val request = WxLoginBindRequest(
            mobile = telephone ?: "",
            msgCode = verifyCode,
            sid = getAppStore().getString("sid", "") ?: "",
            prefix = areaCode ?: "+86",
            unionId = unionId,
            appType = "2"
        )
        LoginManager(this).checkNetwork()?.wxLoginAndBind(request)?.subscribe({ data ->
            hideStateView()
            // Success follows the same path as code login: save the area code, then go to the
            // welcome page with clear-top.
            if (data.isSuccess) {
                getAppStore().putString("area_code", areaCode ?: "")
                ARouter.getInstance().build("/login/go/welcome")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            } else {
                ToastUtil.showToastWithDetail(data.message.toString())
                Logger.info(
                    TAG,
                    "wxLoginAndBind failed, code = ${data.code}, msg = ${data.message}"
                )
            }
        }, {
            // Stream errors hide the loading view and show the error message along with the toast.
            hideStateView()
            ToastUtil.showToastWithDetail("用户绑定失败，请重试！", it.message.toString())
            Logger.error(
                TAG,
                "wxLoginAndBind error, msg = ${it.message}"
            )
        })

    }

    companion object
}
