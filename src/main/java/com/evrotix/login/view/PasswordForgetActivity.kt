/*
 * Shows a screen where the user enters an SMS code and a new password, either to reset a forgotten
 * password or to change the current one, depending on the routed loginType extra. initData loads
 * the password rules into patternList. initView wires the text watchers that store input into
 * verificationCode and password and enable the confirm button through checkPasswordInput. The
 * get-code button sends an SMS and runs a 60-second countdown on a main-thread handler. Confirming
 * checks the password again and then calls passWordForget; forget mode then logs in and opens the
 * welcome page, while change mode closes the screen.
 */
package com.evrotix.login.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ui.binding.LoginFormBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.formatPhoneWithCode
import com.belberio.lib.utils.extensions.isStrongPassword
import com.evrotix.login.R
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.bean.PatternBean
import com.evrotix.login.manager.LoginManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import app.util.ToastUtil
import ui.view.setDebouncedClickListener

@Route(path = "/login/go/password/forget")
class PasswordForgetActivity : BaseActivity(), ActivityHost {

    /**
     * Only CHANGE_PASSWORD or FORGET_PASSWORD selects a mode. Any other value leaves the titles
     * unchanged, sends no code and makes the confirm button do nothing.
     */
    @JvmField
    @Autowired(name = LOGIN_TYPE)
    var loginType: String? = null

    @JvmField
    @Autowired(name = "telephone")
    var telephone: String? = null

    /**
     * In change mode initView replaces this with the app store value, defaulting to "+86", so the
     * extra only takes effect in forget mode.
     */
    @JvmField
    @Autowired(name = "area_code")
    var areaCode: String? = null

    /**
     * The layout's inputField field holds the new password, not a phone number.
     */
    private val viewBinding by lazy {
        LoginFormBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Updated on every keystroke in the code field; the confirm button needs it to be exactly 6
     * characters long.
     */
    private var verificationCode: String? = null

    private var password: String? = null

    // 新密码的规则集合
    private var patternList: List<PatternBean>? = null

    override fun getLayoutViews(): ConstraintLayout {
        return viewBinding.root
    }

    /**
     * Resolved through ARouter on first use. It supplies the logged-in user's mobile and prefix
     * for change mode and for the rule request.
     */
    private val loginService by lazy {
        ARouter.getInstance().build("/login/service").navigation() as ILoginService
    }

    /**
     * Created on first access, which happens on the IO dispatcher inside requestPasswordRule.
     */
    private val loginApi: LoginApiService by lazy {
        val baseUrlProvider = BaseUrlProvider()
        RetrofitServiceManager(
            this,
            baseUrlProvider,
        ).createService(LoginApiService::class.java)!!
    }

    // 登录成功后跳到欢迎页
    private fun loginWithPassword() {
        // Logs in with the phone and the new password just set; missing values become empty
        // strings. If checkNetwork() returns null, the whole chain is skipped without any message.
        val mobile = telephone ?: ""
        val password = password ?: ""
        LoginManager(this).checkNetwork()?.loginByPassword(this, mobile, password, areaCode)
            ?.subscribe({ result ->
                if (result.isSuccessful) {
                    // The area code is saved only on success, under the same key that initView
                    // reads back in change mode.
                    getAppStore().putString("area_code", areaCode ?: "")
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing welcome screen in the
                    // task and removes the screens above it.
                    ARouter.getInstance().build("/login/go/welcome")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ).navigation()
                } else {
                    // Code 100403 and every other failure both show the server message; only the
                    // other codes are also logged.
                    when (result.code) {
                        100403 -> {
                            showToast(result.message)
                        }

                        else -> {
                            showToast(result.message)
                            // 登录失败，状态码：------，失败原因：xxxName
                            Logger.warn(TAG, "login failed, code = ${result.code}, msg = ${result.message}")
                        }
                    }
                }
            }, { throwable ->
                ToastUtil.showToastWithDetail("登录失败！", throwable.message)
                Logger.error(TAG, "login error, msg = ${throwable.message}")
            })

    }

    private fun sendVerificationCode() {
        // Forget mode uses the injected phone and change mode uses the logged-in user's mobile.
        // Any other mode yields null.
        val phone = when (loginType) {
            FORGET_PASSWORD -> telephone
            CHANGE_PASSWORD -> {
                // 从 loginService 获取手机号
                loginService.getUserInfo()?.mobile ?: ""
            }

            else -> null
        }
        // Returns before any network call. startVerificationCountdown still starts the countdown
        // afterwards.
        if (phone.isNullOrEmpty()) return

        LoginManager(this).checkNetwork()?.getMobileCode(phone, areaCode)
            ?.subscribe({ result ->
                if (result.isSuccess) {
                    showToast("获取短信验证码成功！")
                } else {
                    ToastUtil.showToastWithDetail("获取短信验证码失败！", "${result.code},${result.message}")
                    Logger.warn(
                        TAG,
                        "getMobileCode failed, code = ${result.code}, msg = ${result.message}"
                    )
                }
            }, ::onMobileCodeError)
    }

    /**
     * Seconds left on the resend button; resetCountdown sets it back to 60.
     */
    private var countdown = 60
    /**
     * Uses the main looper so countdownTask can update views; onDestroy removes its pending posts.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun initData() {
        // The rules arrive asynchronously. Until then patternList is null and only
        // isStrongPassword applies.
        requestPasswordRule()
        ReportManager.trackPage(this, "App_Pageview_forgetpassword")
    }

    private fun updateErrorState(enable: Boolean, with: String? = null) {
        // The button is enabled only when the code has 6 characters and the password passed every
        // check. For example, a valid password with a 5-digit code keeps it disabled.
        viewBinding.firstButton.isEnabled = verificationCode?.length == 6 && enable
        // A null message hides the error line, and any text shows it.
        if (with != null) {
            viewBinding.tvError.text = with
            viewBinding.tvError.visibility = View.VISIBLE
        } else {
            viewBinding.tvError.visibility = View.GONE
        }
    }

    override fun initView() {

        viewBinding.secondButton.text = getString(R.string.f_get_code)

        // In change mode telephone is replaced by the user's mobile, so later steps in this screen
        // use that number.
        val isChangePassword = loginType == CHANGE_PASSWORD
        val prettyPhone = if (isChangePassword) {
            // 从 loginService 获取手机号
            val user = loginService.getUserInfo()
            telephone = user?.mobile
            user?.prefix?.formatPhoneWithCode(telephone)
        } else if (loginType == FORGET_PASSWORD) {
            // Forget mode formats the number with the injected area code. prettyPhone stays null
            // when the mode, the prefix or the area code is missing.
            areaCode?.formatPhoneWithCode(telephone)
        } else {
            null
        }

        if (loginType == CHANGE_PASSWORD) {
            viewBinding.optionsPanel.titleView.text = getString(R.string.f_revise_pwd)
            viewBinding.firstButton.text = getString(R.string.f_save)
            // This runs after prettyPhone has been built, so in change mode the tip uses the
            // user's prefix rather than this stored code.
            areaCode = getAppStore().getString("area_code", "+86")
        } else if (loginType == FORGET_PASSWORD) {
            viewBinding.optionsPanel.titleView.text = getString(R.string.f_forget_pwd)
            viewBinding.firstButton.text = getString(R.string.f_confirm)
        }
        viewBinding.optionsPanel.tvTips.run {
            text = String.format(getString(R.string.f_sended_to_value), prettyPhone)
            visibility = View.VISIBLE
        }
        viewBinding.mobileCodeInput.focusEditText(this)

        viewBinding.mobileCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The code is stored here and the password in afterTextChanged. Both call
                // checkPasswordInput, so the button state follows edits to either field.
                verificationCode = s.toString()
                checkPasswordInput()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        viewBinding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                password = s.toString()
                checkPasswordInput()
            }
        })

        viewBinding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Checked shows the password as plain text and unchecked masks it. The selection
                // call keeps the cursor at the end after the display changes.
                viewBinding.inputField.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                viewBinding.inputField.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            viewBinding.inputField.setSelection(viewBinding.inputField.length())
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
        // Setting the box to unchecked fires the listener only if it was checked before.
        viewBinding.agreeCheckBox.isChecked = false

        //发送验证码重置密码
        viewBinding.secondButton.setDebouncedClickListener {
            startVerificationCountdown()
        }

        // A loginType that matches neither mode makes this click do nothing.
        viewBinding.firstButton.setDebouncedClickListener {
            when (loginType) {
                CHANGE_PASSWORD -> changePassword()
                FORGET_PASSWORD -> forgetPasswordRequest()
            }
        }

        viewBinding.optionsPanel.backView.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    private fun startVerificationCountdown() {
        // The countdown starts at once, whatever happens to the request.
        sendVerificationCode()
        handler.postDelayed(countdownTask, 0L)
    }

    private val countdownTask = object : Runnable {
        override fun run() {
            viewBinding.secondButton.text = "${countdown}s"
            viewBinding.secondButton.isEnabled = false
            // Trace: the button shows "60s", countdown drops to 59 and the task reposts after 1 s.
            // When it shows "0s", countdown is 0, so the button resets, about 60 seconds after the
            // first tick.
            if (countdown > 0) {
                countdown--
                handler.postDelayed(this, 1000)
            } else {
                resetCountdown()
            }
        }
    }

    private fun resetCountdown() {
        viewBinding.secondButton.text = getString(R.string.f_resend_code)
        viewBinding.secondButton.isEnabled = true
        countdown = 60
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending tick from updating views after the screen is destroyed.
        handler.removeCallbacks(countdownTask)
    }

    private fun forgetPasswordRequest() {
        // On failure checkNewPassword has already shown a toast, so this only stops the request.
        if (!checkNewPassword(password ?: "")) {
            return
        }
        LoginManager(this).checkNetwork()?.passWordForget(
            telephone!!, verificationCode!!, password!!, areaCode
        )?.subscribe({ result ->
            if (result.isSuccess) {
                // On success the user is logged in with the new password right away.
                loginWithPassword()
            } else {
                showToast(result.message)
                Logger.warn(
                    TAG,
                    "forget password failed, code = ${result.code}, msg = ${result.message}"
                )
            }
        }, this::onForgetPasswordError)
    }

    private fun checkPasswordInput() {
        // Under 8 characters the check stops quietly: the button is disabled and no error shows
        // while the user is still typing.
        val pwd = this@PasswordForgetActivity.password?.takeIf { it.length >= 8 }
        if(pwd == null) {
            updateErrorState(false, null)
            return
        }
        // Checks run in order: the general strength check first, then the rules in list order. The
        // message of the first failing rule is shown, with generic text as the fallback.
        if (!pwd.isStrongPassword()) {
            Logger.e(TAG, "pwd.isStrongPassword() error")
            updateErrorState(false, getString(R.string.f_pwd_rule_error))
            return
        }
        // 取第一条未通过的规则
        val patternResult = patternList?.firstOrNull { !it.matchesPattern(pwd) }
        if (patternResult != null) {
            Logger.warn(TAG, "patternList.check() error $patternResult")
            updateErrorState(false, patternResult.getMessage() ?: getString(R.string.f_pwd_rule_error))
        } else {
            // 均为通过
            updateErrorState(true, null)
            return
        }
    }

    private fun onForgetPasswordError(throwable: Throwable) {
        ToastUtil.showToastWithDetail("处理失败！", throwable.message)
        Logger.error(TAG, "forget password error, msg = ${throwable.message}")
    }

    private fun onMobileCodeError(throwable: Throwable) {
        ToastUtil.showToastWithDetail("获取短信验证码失败！", throwable.message.toString())
        Logger.error(TAG, "getMobileCode error, msg = ${throwable.message}")
    }

    private fun onModifyPasswordError(throwable: Throwable) {
        ToastUtil.showToastWithDetail("修改密码失败，请重试！", throwable.message)
        Logger.error(TAG, "change password error, msg = ${throwable.message}")
    }

    /**
     * Uses the same order as checkPasswordInput, but reports failures with toasts and returns
     * false instead of updating the error line. A null patternList skips the rule step.
     */
    private fun checkNewPassword(newPwd: String): Boolean {
        if (!newPwd.isStrongPassword()) {
            Logger.warn(TAG, "checkPwd error")
            ToastUtil.showToastRes(this, R.string.f_pwd_check_error)
            return false
        }

        val patternResult = patternList?.firstOrNull { !it.matchesPattern(newPwd) }
        if (patternResult != null) {
            Logger.warn(TAG, "checkPwd patternList error $patternResult")
            ToastUtil.showToastWithDetail(patternResult.getMessage() ?: getString(R.string.f_pwd_check_error))
            return false
        }

        return true
    }

    private fun changePassword() {
        // The phone comes from the current user, not from telephone. With no user, an empty phone
        // is sent, and a missing code or password becomes an empty string.
        val user = loginService.getUserInfo()
        val phone = user?.mobile ?: ""
        if (!checkNewPassword(password ?: "")) {
            return
        }
        // Uses the same passWordForget call as forget mode. On success the screen closes instead
        // of logging in.
        LoginManager(this).checkNetwork()
            ?.passWordForget(phone, verificationCode ?: "", password ?: "", areaCode)
            ?.subscribe({ result ->
                if (result.isSuccess) {
                    showToast("修改密码成功！")
                    finish()
                } else {
                    ToastUtil.showToastWithDetail("修改密码失败", result.message)
                    Logger.warn(TAG, "change password failed, code = ${result.code}, msg = ${result.message}")
                }
            }, this::onModifyPasswordError)
    }

    private fun requestPasswordRule() {
        // User info is read on the main thread before launching. With no logged-in user, the
        // injected telephone and a null prefix are sent.
        val userInfo = loginService.getUserInfo()
        lifecycleScope.launch {
            // Any exception is turned into a failed ResponseResult through ApiException, so the
            // code after this always receives a result.
            val request: ResponseResult<List<PatternBean>> = withContext(Dispatchers.IO) {
                try {
                    loginApi.getPasswordPattern(userInfo?.mobile ?: telephone, userInfo?.prefix)
                } catch (e: Throwable) {
                    Logger.errorWithThrowable("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // patternList is assigned only here. On failure it stays null, and validation falls
            // back to the strength check alone.
            if (request.isSuccess) {
                patternList = request.data
            } else {
                Logger.error(TAG, "requestPwdRule ${request.message}")
            }
        }
    }

    /**
     * LOGIN_TYPE matches the extra key read by the injector. The other two constants are the
     * values that select a mode.
     */
    companion object {
        private const val LOGIN_TYPE = "loginType"
        private const val CHANGE_PASSWORD = "change_password"
        private const val FORGET_PASSWORD = "forget_password"
    }

}
