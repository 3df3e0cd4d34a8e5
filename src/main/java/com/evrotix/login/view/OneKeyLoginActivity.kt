/*
 * Runs a one-tap carrier login screen with fallbacks to WeChat, password and verification-code
 * login. initView asks OneKeyLoginManager for the phone info. Code 1022 fills in the number, the
 * carrier label and the protocol text; any other code shows a toast, opens /main/go/welcome and
 * finishes. With the agreement box ticked, the use button calls loginAuth, and a code-1000 token
 * goes to handleLogin. A successful response gives user data plus a Set-Cookie access token to
 * LoginService, and then the screen reopens its own route. initData finishes the screen at once if
 * a user is already logged in, and again when a "login" event arrives.
 */
package com.evrotix.login.view

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.common.text.PrivacyType
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.lib.common.utils.WxLoginHelper
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.service.LoginService
import com.belberio.evrotix.R
import databinding.WxLoginBinding
import app.event.EventBus
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import okhttp3.Headers
import org.json.JSONObject
import ui.refresh.ActivityHost
import app.privacy.PrivacyClickableSpan
import app.statusbar.StatusBarHelper
import app.util.ToastUtil
import ui.binding.OptionsPanelBinding
import ui.view.setDebouncedClickListener

@Route(path = "/login/go/welcome")
class OneKeyLoginActivity : BaseActivity(), ActivityHost {

  private val binding: OptionsPanelBinding by lazy {
    OptionsPanelBinding.inflate(layoutInflater)
  }
  override fun getLayoutViews(): ConstraintLayout {
    return binding.root
  }

  /**
   * Built on the first otherButton tap and reused afterwards; the WeChat and cancel buttons in its
   * sheet dismiss it.
   */
  private var loginDialog: MaterialDialog? = null
  /**
   * Maps the SDK's telecom code to a label, e.g. "CMCC" gives "中国移动提供认证服务". Unknown codes give an
   * empty string, so the title stays blank rather than showing the suffix alone.
   */
  private fun carrierName(telecom: String): String {
    val carrierName = when (telecom) {
      "CUCC" -> "中国联通"
      "CTCC" -> "中国电信"
      "CMCC" -> "中国移动"
      "CMHK" -> "中国移动香港"
      else -> ""
    }
    return if (carrierName.isEmpty()) "" else "${carrierName}提供认证服务"
  }

  /**
   * Finds the first Set-Cookie value containing access_token= and takes its first ";" segment that
   * starts with it. It then splits only on the first "=", so "access_token=ab=c; Path=/" yields
   * "ab=c". It returns "" when headers are null or no such cookie exists.
   */
  private fun parseAccessToken(headers: Headers?): String {
    if (headers == null) return ""
    return headers.values("Set-Cookie")?.firstOrNull { it.contains("access_token=") }?.split(";")
            ?.firstOrNull { it.startsWith("access_token=") }?.split("=", limit = 2)?.get(1) ?: ""
  }


  /**
   * Exchanges the SDK token, sent as flashMobileToken, for a session. The loading dialog is
   * dismissed on both the exception path and the response path.
   */
  private fun handleLogin(sdkToken: String) {
    lifecycleScope.launch {
      showLoadingDialog()
      val api = LoginApiService.getInstance()
      val param = HashMap<String?, Any?>()
      param["flashMobileToken"] = sdkToken
      val response = try {
        api.oneTapLogin(param)
      } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled coroutine ends normally instead of being
        // reported and toasted as a login failure.
        if (e is CancellationException) throw e
        dismissDialog()
        ReportManager.trackLoginFailure("request failed", "授权登录")
        Logger.logError(TAG, "oneTapLogin $e")
        ToastUtil.showToastWithDetail("一键登录失败")
        return@launch
      }
      dismissDialog()
      if (response.isSuccessful()) {
        val result = response.body()
        val code = result?.code
        val message = result?.message
        val token = parseAccessToken(response.headers())
        val data = result?.data
        // All three parts are required: business code 200, a non-empty cookie token and non-null
        // user data. Otherwise the server message and code are shown.
        if (code == 200 && token.isNotEmpty() && data != null) {
          loginSuccess(data, token)
        } else {
          ReportManager.trackLoginFailure("token or data is empty", "授权登录")
          Logger.logError(TAG, "$message[$code]")
          ToastUtil.showToastWithDetail("$message[$code]")
        }
      } else {
        ReportManager.trackLoginFailure("response not successful", "授权登录")
        Logger.logError(TAG, "oneTapLogin response not successful")
        ToastUtil.showToastWithDetail("一键登录失败")
      }
    }
  }

  /**
   * Inflated lazily when the bottom sheet is first built, so the listeners and spans are wired up
   * only once.
   */
  private val wxLoginBinding: WxLoginBinding by lazy {
    val wxLoginBinding = WxLoginBinding.inflate(layoutInflater)
    wxLoginBinding.wechatButton.setOnClickListener {
      if (!NetworkUtils.isConnected()) {
        ToastUtil.showToastRes(this, R.string.sys_network_not_available)
        return@setOnClickListener
      }
      // The sheet is dismissed before the WeChat auth request is sent off the main thread on
      // Dispatchers.IO.
      showLoadingView()
      loginDialog?.dismiss()
      lifecycleScope.launch(Dispatchers.IO) {
        WxLoginHelper.sendAuthRequest(this@OneKeyLoginActivity, "wechat_login")
      }
    }
    wxLoginBinding.cancelButton.setOnClickListener {
      loginDialog?.dismiss()
    }
    val userAgreementSpan = PrivacyClickableSpan(PrivacyType.EVROTIX_USERAGREEMENT)
    val privacySpan = PrivacyClickableSpan(PrivacyType.EVROTIX_PRIVACY)
    val policyString = getString(R.string.sdk_login_disclaimer)
    val agreement = getString(R.string.sdkProtocols)
    val privacy = getString(R.string.privacyProtocols)
    val spannableString = SpannableString(policyString)
    // Each clickable span covers the first occurrence of its link text inside the disclaimer
    // string.
    val agreementIndex = policyString.indexOf(agreement)
    spannableString.setSpan(
      userAgreementSpan,
      agreementIndex,
      agreementIndex + agreement.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val privacyIndex = policyString.indexOf(privacy)
    spannableString.setSpan(
      privacySpan,
      privacyIndex,
      privacyIndex + privacy.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // LinkMovementMethod is needed for taps on the ClickableSpans to be dispatched; highlightColor
    // sets the background of a pressed link.
    wxLoginBinding.privacyText.movementMethod = LinkMovementMethod()
    wxLoginBinding.privacyText.text = spannableString
    wxLoginBinding.privacyText.highlightColor = ContextCompat.getColor(this, R.color.privacy_highlight)
    return@lazy wxLoginBinding
  }

  /**
   * Hands the user and token to LoginService, reports success, and then navigates to this
   * activity's own route. With CLEAR_TOP and SINGLE_TOP, the existing instance is reused instead
   * of a new one being stacked.
   */
  private fun loginSuccess(userInfo: UserInfo, access_token: String) {
    Logger.e(TAG, "loginSuccess")
    val service = ARouter.getInstance().build("/login/service").navigation() as LoginService
    service.login(userInfo, access_token)
    ReportManager.trackLoginSuccess("授权登录")
    ARouter.getInstance().build("/login/go/welcome").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
  }

  /**
   * Rebuilds the whole tip text each time it is called. The first call, with no arguments, sets
   * the two fixed links. The call after phone info arrives adds the carrier's protocol as a third
   * link.
   */
  private fun setupProtocolText(protocolName: String? = null, protocolUrl: String? = null) {
    val builder: SpanUtils = SpanUtils.with(binding.tipTextView)
          .append("登录未注册手机号验证后将自动为你注册万象服务账号以及华润通会员账号，且代表你同意")
          .append("《用户协议》")
          .setBold().setClickSpan(ResourceUtils.getColorRes(R.color.protocol_link), false) {
            "/h5/license-agreement.html".resolveSchemeRouter().start()
          }
          .append("《隐私政策》")
          .setBold().setClickSpan(ResourceUtils.getColorRes(R.color.protocol_link), false) {
              "/h5/yj-licence.html".resolveSchemeRouter().start()
          }
    if (!protocolName.isNullOrEmpty()) {
      builder.append("《$protocolName》")
        .setBold().setClickSpan(ResourceUtils.getColorRes(R.color.protocol_link), false) {
          // If protocolUrl is null, tapping the carrier protocol does nothing.
          protocolUrl?.let { it.resolveSchemeRouter().start() }
        }
    }
    builder.create()
  }

  override fun initData() {
    // If a user is already logged in, the activity jumps to main and finishes. The event observer
    // below is still registered.
    val login = ARouter.getInstance().navigation(ILoginService::class.java)
    if (login?.isLogin() == true) {
      Logger.e(TAG, "goto main and finish")
      ARouter.getInstance().build("/main/go/main").navigation()
      finish()
    }
    // Ties this screen's lifetime to the "login" event.
    EventBus.observe("login", this) {
      finish()
    }
  }

  override fun initView() {
    // The status bar is made transparent, so the top padding keeps the content below it.
    binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
    StatusBarHelper.setTransparentStatusBar(this)
    StatusBarHelper.setStatusBarDarkMode(this, 3, true)
    binding.imageView.setDebouncedClickListener {
      finish()
    }
    binding.useButton.setDebouncedClickListener {
      // Carrier authorization is started only after the agreement checkbox is ticked; otherwise a
      // prompt toast is shown.
      if (binding.agreeCheckBox.isChecked) {
        val manager = OneKeyLoginManager.getInstance()
        // Only callback code 1000 carries a token in the JSON response; every other code is logged
        // and shown to the user.
        manager.loginAuth { code, authResponse ->
          if (code == 1000) {
            // 提取 token
            val token = JSONObject(authResponse).getString("token")
            // Only callback code 1000 reaches here.
            if (token.isNotEmpty()) {
              handleLogin(token)
            } else {
              Logger.logError(TAG, "$code $authResponse")
              ToastUtil.showToastWithDetail("一键登录失败[$code]")
            }
          } else {
            Logger.logError(TAG, "$code $authResponse")
            ToastUtil.showToastWithDetail("一键登录失败[$code]")
          }
        }
      } else {
        ToastUtil.showToastWithDetail("请先勾选协议")
      }
    }
    binding.otherButton.setDebouncedClickListener {
      if (loginDialog == null) {
        // Material Dialogs' lifecycleOwner binding dismisses the sheet when the activity is
        // destroyed.
        loginDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
          customView(view = wxLoginBinding.root, noVerticalPadding = true)
        }
        loginDialog!!.lifecycleOwner(this)
      }
      loginDialog?.show()
    }
    binding.secondButton.setDebouncedClickListener {
      ARouter.getInstance().build("/login/go/main").withString("loginType", "passwordLogin").navigation()
    }
    binding.firstButton.setDebouncedClickListener {
      ARouter.getInstance().build("/login/go/main").withString("loginType", "verificationCodeLogin").navigation()
    }
    setupProtocolText()
    // The loading view stays up until the getPhoneInfo callback, which hides it before checking
    // the code on either branch.
    showLoadingView()
    // 获取号码
    val manager = OneKeyLoginManager.getInstance()
    manager.getPhoneInfo { code, result ->
      Logger.e(TAG, "OneKeyLoginManager $code $result")

      hideStateView()
      // 1022 is the success code for phone info; the number, telecom code and protocol name/URL
      // are read from the result JSON.
      if (code == 1022) {
        val json = JSONObject(result)
        val phoneNumber = json.getString("number")
        binding.tvSubtitle.text = phoneNumber
        val telecom = json.getString("telecom")
        val name = carrierName(telecom)
        binding.optionsPanelTitle.text = name
        setupProtocolText(
          json.getString("protocolName"),
          json.getString("protocolUrl")
        )
      } else {
        // On failure the result may not be JSON, so parsing is wrapped. With no message the toast
        // reads "无法获取数据网络，请选择其他登录方式".
        val json = runCatching { JSONObject(result) }.getOrNull()
        val message = json?.optString("message", null)
        val msg = message ?: "无法获取数据网络"
        ToastUtil.showToastWithDetail("$msg，请选择其他登录方式")
        ARouter.getInstance().build("/main/go/welcome").navigation()
        finish()
      }
    }
  }

  override fun statusBarCustomize() {
    // Sets a fully transparent status bar and asks for light appearance, so the bar icons are
    // drawn dark.
    window.statusBarColor = 0
    val controller = ViewCompat.getWindowInsetsController(findViewById<View>(android.R.id.content)!!)
    controller?.apply {
      show(WindowInsetsCompat.Type.statusBars())
      isAppearanceLightStatusBars = true
    }
  }
}
