/*
 * Runs a phone-number password screen that serves two flows, chosen by the routed page_from extra:
 * password login, and password setting after a verification code. initView wires the button for
 * the current flow. Every keystroke updates password and re-runs checkPassword, which enables or
 * disables the button and shows or hides an error line. initData fetches password rules into
 * patternList. In setting mode those rules gate the button; in login mode, a password that the
 * server accepts but that fails a rule is sent to the expiry dialog instead of completing login. A
 * completed login stores the token and area code, then routes to the welcome page.
 */
package com.evrotix.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.Md5Utils
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.isStrongPassword
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.bean.LoginRequest
import com.evrotix.login.bean.PatternBean
import com.evrotix.login.constants.LoginType
import com.evrotix.login.manager.LoginManager
import com.evrotix.login.service.LoginService
import okhttp3.Headers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtil
import ui.binding.PhoneFormBinding
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

@Route(path = "/login/go/password/input")
class PasswordInputActivity : BaseActivity(), ActivityHost {

    /**
     * Latest text of the input field, set on each text change; it is null until the first
     * keystroke, so both login calls fall back to an empty string.
     */
    private var password: String? = null

    /**
     * 页面来源，区分密码登录/密码设置。
     */
    @JvmField
    @Autowired(name = "page_from")
    var pageFrom: String? = null

    /**
     * 手机号
     */
    @JvmField
    @Autowired(name = "telephone")
    var telephone: String? = null

    /**
     * Used only by passwordSettingLogin; it stays empty when the extra is absent.
     */
    @JvmField
    @Autowired(name = "verify_code")
    var verifyCode: String = ""

    @JvmField
    @Autowired(name = "area_code")
    var areaCode: String? = null

    /**
     * Null until requestPwdRule succeeds. While it is null, checkPassword enables the button for
     * any strong password of 8 or more characters, and passwordLogin skips the rule check.
     */
    private var patternList: List<PatternBean>? = null

    /**
     * Lazy, so inflation happens on first access, which getLayoutViews triggers.
     */
    private val viewBinding: PhoneFormBinding by lazy {
        PhoneFormBinding.inflate(layoutInflater)
    }

    private val loginService: ILoginService by lazy {
        // The cast throws if the service at /login/service is not an ILoginService; it supplies
        // the stored user's mobile and prefix for the rule request.
        ARouter.getInstance().build("/login/service").navigation() as ILoginService
    }

    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    /**
     * 密码加密
     */
    private fun encryptPassword(rawPassword: String): String {
        // A fixed suffix is appended before hashing; for example, "abc12345" is passed to
        // Md5Utils.md5 as "abc12345sample_salt".
        val input = "${rawPassword}sample_salt"
        return Md5Utils.md5(input)
    }

    private fun checkPassword() {
        val pwd = password
        // Input shorter than 8 characters, or no input yet, disables the button without any error
        // text.
        if (pwd == null || pwd.length < 8) {
            showError(false)
            return
        }
        // 登录不需要验证密码设置规则
        if (pageFrom != "passwordSetting") {
            showError(true)
            return
        }
        if (!pwd.isStrongPassword()) {
            Logger.e(TAG, "pwd.passwordCheck() error")
            showError(false, getString(R.string.password_format_error))
            return
        }
        // Finds the first rule the password fails; its message is shown, or the generic format
        // error when getMessage() returns null.
        val patternBean = patternList?.firstOrNull { !it.matchesPattern(pwd) }
        if (patternBean == null) {
            showError(true)
            return
        }
        Logger.e(TAG, "patternList.check() error $patternBean")
        showError(false, patternBean.getMessage() ?: getString(R.string.password_format_error))
    }

    /**
     * 从响应头中提取access_token
     */
    private fun extractAccessToken(headers: Headers?): String {
        // An empty result means no token, and passwordLogin treats that as a failed login.
        if (headers == null) return ""
        val setCookieHeader = headers.values("Set-Cookie")
            .firstOrNull { it.contains("access_token=") }
            ?: return ""

        // Example: "access_token=abc=1; Path=/" splits on ";" into "access_token=abc=1", and limit
        // 2 keeps "abc=1" whole instead of cutting at the second "=".
        return setCookieHeader.split(";")
            .firstOrNull { it.contains("access_token=") }
            ?.split("=", limit = 2)
            ?.get(1)
            ?: ""
    }

    /**
     * 登录成功后的处理
     */
    private fun completeLogin(userInfo: UserInfo, accessToken: String) {
        Logger.e(TAG, "loginSuccess")

        // 获取登录服务并保存登录信息
        val loginService = ARouter.getInstance().build("/login/service").navigation() as LoginService
        loginService.login(userInfo, accessToken)

        // 保存手机区号
        getAppStore().putString("area_code", areaCode ?: "")

        // 跳转到欢迎页
        ARouter.getInstance().build("/login/go/welcome")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation()
    }

    /**
     * 处理密码过期的情况
     */
    private fun handlePwdExpire(telephone: String?, areaCode: String?) {
        Logger.e(TAG, "handlePwdExpire")
        // The dialog is shown on the current top activity; if there is none, nothing is shown.
        ActivityUtils.getTopActivity()?.let {
            MaterialDialog(it).show {
                title(R.string.password_expired_title)
                // The dialog cannot be dismissed, so the user must choose either reset or cancel.
                cancelable(false)
                positiveButton(R.string.password_expired_reset) {
                    // Uses the same extras as the forgot-password link in initView, so reset opens
                    // that flow prefilled.
                    val bundle = Bundle().apply {
                        putString("loginType", "forget_password")
                        putString("telephone", telephone)
                        putString("area_code", areaCode ?: "")
                    }
                    ARouter.getInstance()
                        .build("/login/go/password/forget")
                        .with(bundle)
                        .navigation()
                }
                negativeButton(R.string.password_expired_cancel)
            }
        }
    }

    fun passwordLogin() {
        // Runs in the activity's lifecycle scope; the request runs on IO, and the UI work after
        // withContext resumes on the launching dispatcher.
        lifecycleScope.launch {
            showLoadingView()
            // 调用密码登录接口
            val response = try {
                withContext(Dispatchers.IO) {
                    val apiService = LoginApiService.getInstance()
                    val request = LoginRequest(
                        loginType = LoginType.LOGIN_PASSWORD.getValue().toString(),
                        userName = telephone ?: "",
                        password = encryptPassword(password ?: ""),
                        prefix = areaCode ?: "+86",
                    )
                    apiService.login(request)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure hides loading, shows a toast and ends the coroutine before
                // response is used.
                Logger.exception(TAG, "passwordLogin error", e)
                hideStateView()
                ToastUtil.showToastWithDetail("登陆异常，请重试！")
                return@launch
            }

            hideStateView()

            if (response.isSuccessful) {
                // 提取头部中的access_token cookie
                val accessToken = extractAccessToken(response.headers())
                val loginResponse = response.body()
                val resultCode = loginResponse?.code
                val resultMsg = loginResponse?.message

                // Success needs both body code 200 and a cookie token. A 200 without a token falls
                // to the when below, whose else branch toasts resultMsg.
                if (resultCode == 200 && accessToken.isNotEmpty()) {
                    // Even after the server accepts the login, failing any current rule sends the
                    // user to the reset dialog, and no login data is saved.
                    patternList?.let { patterns ->
                        val pattern = patterns.firstOrNull { !it.matchesPattern(password ?: "") }
                        if (pattern != null) {
                            Logger.e(TAG, "checkPwd patternList error $pattern")
                            handlePwdExpire(telephone ?: "", areaCode ?: "+86")
                            return@launch
                        }
                    }
                    Logger.e(TAG, "checkPwd patternList success")
                    // If the body has no data, the loading view is hidden and nothing else
                    // happens.
                    val userInfo = response.body()?.data
                    userInfo?.let {
                        completeLogin(it, accessToken)
                    }
                } else {
                    // Code 100501 opens the same expiry dialog; 100502 shows a modal dialog that
                    // has only a confirm button.
                    when (resultCode) {
                        100501 -> handlePwdExpire(telephone ?: "", areaCode ?: "+86")

                        100502 ->
                            MaterialDialog(this@PasswordInputActivity)
                                .show {
                                    title(R.string.login_error_dialog_title)
                                    cancelable(false)
                                    this.positiveButton(R.string.login_error_dialog_confirm)
                                }

                        else -> ToastUtil.showToastWithDetail(resultMsg)
                    }
                }
            } else {
                // A non-2xx HTTP response gets the generic retry toast.
                ToastUtil.showToastWithDetail("登陆异常，请重试！")
            }
        }
    }

    fun passwordSettingLogin() {
        showLoadingView()
        // checkNetwork can return null; in that case no request is sent and neither callback runs.
        val loginRequest = LoginManager(this).checkNetwork()
        // Sends the typed password together with the verification code; encryptPassword is applied
        // only in passwordLogin.
        loginRequest?.loginByMobile(telephone ?: "", verifyCode, password ?: "", areaCode)?.subscribe(
            { response ->
                hideStateView()
                // Success here only stores the area code and routes to the welcome page; it does
                // not call completeLogin.
                if (response.isSuccess) {
                    getAppStore().putString("area_code", areaCode ?: "")
                    ARouter.getInstance().build("/login/go/welcome")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation()
                } else {
                    ToastUtil.showToastWithDetail("登录失败", response.message)
                    Logger.warn(TAG, "passwordSettingLogin failed, code = ${response.code}, msg = ${response.message}")
                }
            },
            { throwable ->
                hideStateView()
                Logger.error(TAG, "passwordSettingLogin error message:${throwable.message}")
                ToastUtil.showToastWithDetail("登录异常", throwable.message)
            },
        )
    }

    private fun requestPwdRule() {
        lifecycleScope.launch {
            val result: ResponseResult<List<PatternBean>> = withContext(Dispatchers.IO) {
                // Errors are turned into a failure ResponseResult through ApiException, so the
                // coroutine does not throw. On failure, patternList keeps its previous value.
                try {
                    // Prefers the stored user's mobile and prefix. Mobile falls back to the
                    // telephone extra, but prefix has no fallback and may be null.
                    LoginApiService.getInstance().getPasswordPattern(loginService.getUserInfo()?.mobile ?: telephone, loginService.getUserInfo()?.prefix)
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }
            if (result.isSuccess()) {
                // 处理成功结果
                patternList = result.data
            }
        }
    }

    /**
     * A null message hides tvError, so every passing check also clears any earlier error.
     */
    private fun showError(enableBtn: Boolean, message: String? = null) {
        viewBinding.firstButton.isEnabled = enableBtn
        viewBinding.tvError.run {
            if (message != null) {
                text = message
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // Checks that run before this request returns see patternList as null.
        requestPwdRule()
    }

    override fun initView() {
        // Only passwordSetting and passwordLogin attach a button action; any other value keeps the
        // layout's texts and leaves the button with no click handler.
        if (pageFrom == "passwordSetting") {
            viewBinding.optionsPanel.titleView.text = getString(R.string.password_setting_title)
            viewBinding.optionsPanel.tvTips.text = getString(R.string.password_input_tips)
            viewBinding.titleTextView.visibility = View.GONE
            viewBinding.firstButton.text = getString(R.string.password_setting_confirm)
            viewBinding.firstButton.setDebouncedClickListener {
                passwordSettingLogin()
            }
        } else if (pageFrom == "passwordLogin") {
            viewBinding.optionsPanel.titleView.text = getString(R.string.password_login_title)
            viewBinding.optionsPanel.tvTips.text = getString(R.string.password_input_tips)
            viewBinding.titleTextView.setVisibility(View.VISIBLE)
            viewBinding.firstButton.setText(getString(R.string.password_login_button))
            viewBinding.firstButton.setDebouncedClickListener {
                passwordLogin()
            }
        }
        viewBinding.optionsPanel.tvTips.visibility = View.VISIBLE
        viewBinding.optionsPanel.backView.setOnClickListener {
            finish()
        }

        viewBinding.inputField.focusEditText(this)
        viewBinding.inputField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Updates on every change, so the button state always follows the current
                    // text.
                    password = s.toString()
                    checkPassword()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
        viewBinding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // When checked, the password shows as plain text; when unchecked, it is masked
                // again.
                viewBinding.inputField.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                viewBinding.inputField.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Places the cursor back at the end of the text after the display mode changes.
            viewBinding.inputField.setSelection(viewBinding.inputField.length())
        }
        // Starts masked; the listener fires only if this call actually changes the checked state.
        viewBinding.agreeCheckBox.isChecked = false
        // Forgot-password link, sending the same extras as the reset button in the expiry dialog.
        viewBinding.titleTextView.setOnClickListener {
            val bundle = Bundle().apply {
                putString("loginType", "forget_password")
                putString("telephone", telephone)
                putString("area_code", areaCode ?: "")
            }
            ARouter.getInstance()
                .build("/login/go/password/forget")
                .with(bundle)
                .navigation()
        }
    }
}
