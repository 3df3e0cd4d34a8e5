/*
 * Runs the phone-number entry screen shared by several login-related flows, and `loginType` picks
 * the flow. `initView` sets the title and header for that flow, restores a saved number in the
 * default flow, and wires the input, check box, area picker and submit button. `telephone`,
 * `maxPhoneLength` and the code shown in `tvTopBar` are the state that the watcher, picker and
 * submit handler all read and write. Submit checks connectivity and the number's format, then
 * either routes to the verification-code page with extras, checks registration through
 * `LoginManager`, or calls `checkChangeMobile` before routing. `initData` turns the footer
 * agreement text into clickable links.
 */
package com.evrotix.login.view

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.network.MockUrlProvider
import com.belberio.lib.common.text.PrivacyType
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.isValidPhone
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.api.bean.CheckMobileRequest
import com.evrotix.login.manager.LoginManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.privacy.PrivacyClickableSpan
import app.util.AppInfoUtil
import app.util.ToastUtil
import app.paging.TypeItemAdapter
import com.belberio.evrotix.R
import ui.binding.CollapsingToolbarBinding
import ui.dialog.LoginAreaDialogBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered with ARouter under this path, and `loginType` and `unionId` are autowired from the
 * extras named in their annotations.
 */
@Route(path = "/login/go/main")
class LoginActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    /**
     * The code handles "changeMobile", "wxBind", "passwordLogin" and "verificationCodeLogin"; null
     * or any other value takes the `else` branches, which behave like "verificationCodeLogin".
     */
    @JvmField
    @Autowired(name = "loginType")
    var loginType: String? = null

    // 当前输入的手机号
    private var telephone: String? = null

    private val viewBinding: CollapsingToolbarBinding by lazy { CollapsingToolbarBinding.inflate(layoutInflater) }
    /**
     * `createService` is force-unwrapped, so a null result throws on first use of this property,
     * not at activity creation.
     */
    private val apiService: LoginApiService by lazy {
        RetrofitServiceManager(
            this@LoginActivity,
            BaseUrlProvider()
        ).createService(LoginApiService::class.java)!!
    }
    private val mockApiService: LoginApiService by lazy {
        RetrofitServiceManager(
            this@LoginActivity,
            MockUrlProvider()
        ).createService(LoginApiService::class.java)!!
    }

    // 地区选择的bottom sheet
    private val dialogBinding: LoginAreaDialogBinding by lazy {
        LoginAreaDialogBinding.inflate(layoutInflater)
    }
    /**
     * The initializer calls `show()`, so the first read of `dialog` opens the sheet;
     * `setupAreaPicker` only reads it inside listeners, so the sheet stays closed until the user
     * first taps `tvTopBar`.
     */
    private val dialog: MaterialDialog by lazy {
        MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(view = dialogBinding.root, noVerticalPadding = true)
            // The peek height is set far above the sheet's wrap-content height, so the sheet is
            // not shown partly collapsed.
            setPeekHeight(10000)
            // Binding the dialog to this activity's lifecycle dismisses it along with the
            // activity, so it does not outlive the window.
            lifecycleOwner(this@LoginActivity)
            show()
        }
    }

    /**
     * Defaults to an empty string when the extra is absent, and that empty value is then passed on
     * as "union_id" in the wxBind flow.
     */
    @JvmField
    @Autowired(name = "union_id")
    var unionId: String = ""

    /**
     * Serves both as the input length cap and as the exact length needed to enable the button; 11
     * fits "+86", and 8 is set for "+852" and "+853".
     */
    private var maxPhoneLength: Int = 11
    /**
     * -1 means no pick has been made yet, so the first pick is always applied, even if it matches
     * the code already shown after a restore.
     */
    private var selectedAreaIndex = -1

    override fun getLayoutViews(): CoordinatorLayout {
        return viewBinding.root
    }

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    override fun initData() {
        // 初始化脚部隐私协议文案
        setupPrivacyText()
    }

    override fun initView() {
        // 初始化UI内容
        when (loginType) {
            "changeMobile" -> {
                viewBinding.toolbar.title = getString(R.string.changeMobileTitle)
                viewBinding.rlTopBar.visibility = View.GONE
                viewBinding.titleTextView.apply {
                    visibility = View.VISIBLE
                    movementMethod = LinkMovementMethod.getInstance()
                }
                val phone = getString(R.string.servicePhone)
                SpanUtils.with(viewBinding.titleTextView)
                    .append(getString(R.string.changeMobileTipPrefix))
                    .append(phone)
                    .setUrl("tel:$phone")
                    .append(getString(R.string.changeMobileTipSuffix))
                    .create()
            }
            "wxBind" -> {
                viewBinding.toolbar.title = getString(R.string.wxBindTitle)
                viewBinding.rlTopBar.visibility = View.GONE
            }
            else -> {
                viewBinding.toolbar.title = getString(R.string.loginTitle)
                viewBinding.rlTopBar.visibility = View.VISIBLE
                // Only the default flow restores the last saved number and area code; changeMobile
                // and wxBind start empty.
                restoreSavedPhone()
            }
        }

        // The filter is installed after `restoreSavedPhone`, so it uses the restored length. The
        // restored text is set before both the filter and the watcher exist, so the button state
        // is not recomputed until the text or check box changes.
        viewBinding.clearEditText.focusEditText(this)
        viewBinding.clearEditText.filters = arrayOf(InputFilter.LengthFilter(maxPhoneLength))
        viewBinding.clearEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The button enables only at exactly `maxPhoneLength` characters; with "+852"
            // selected, typing the eighth character enables it and a ninth is blocked by the
            // filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                telephone = s.toString()
                // changeMobile and wxBind skip the agreement check box, matching the rule in the
                // check box listener below.
                if (loginType == "changeMobile" || loginType == "wxBind") {
                    viewBinding.button.isEnabled =
                        telephone != null && telephone!!.length == maxPhoneLength
                } else {
                    viewBinding.button.isEnabled =
                        telephone != null && telephone!!.length == maxPhoneLength && viewBinding.checkBox.isChecked
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // This check needs the box checked, except for changeMobile and wxBind.
        viewBinding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            viewBinding.button.isEnabled =
                telephone != null && telephone!!.length == maxPhoneLength &&
                    (isChecked || loginType == "changeMobile" || loginType == "wxBind")
            // 上报用户协议事件埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
        setupAreaPicker()
        // Checks run in order: connectivity first, then format, and each failure shows a toast and
        // stops before any navigation or request.
        viewBinding.button.setDebouncedClickListener {
            // 输入的数据做校验
            // 如果网络未连接，请检查网络
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showToastRes(this@LoginActivity, R.string.networkUnavailable)
                return@setDebouncedClickListener
            }
            // The exact-length rule only governs the button; `isValidPhone` is a separate format
            // check on the same string.
            if (telephone == null || !telephone!!.isValidPhone()) {
                ToastUtil.showLong(resources.getString(R.string.invalidPhone))
                return@setDebouncedClickListener
            }
            // Each branch except passwordLogin and changeMobile navigates at once; those two make
            // a request first.
            when (loginType) {
                "passwordLogin" -> {
                    // 检查手机号是否已注册
                    checkMobileRegistered()
                }
                "verificationCodeLogin" -> {
                    // 验证码登录
                    val details = ARouter.getInstance().build("/login/go/verification/code")
                    val bundle = Bundle()
                    bundle.putString("telephone", telephone)
                    // area_code sends the code that tvTopBar shows: the saved one after a restore,
                    // or the picked area's code.
                    bundle.putString("area_code", viewBinding.tvTopBar.text.toString())
                    bundle.putString("to", "verificationCodeLogin")
                    details.with(bundle).navigation()
                }
                "wxBind" -> {
                    // 绑定微信
                    val details = ARouter.getInstance().build("/login/go/verification/code")
                    val bundle = Bundle()
                    bundle.putString("telephone", telephone)
                    bundle.putString("union_id", unionId)
                    bundle.putString("area_code", viewBinding.tvTopBar.text.toString())
                    bundle.putString("to", "wx_mobile_bind")
                    details.with(bundle).navigation()
                }
                "changeMobile" -> {
                    // The request runs on the IO dispatcher, and any throwable becomes a failed
                    // result through `ApiException.handleException`, so both outcomes reach the
                    // same `isSuccess` check and the loading dialog is dismissed either way.
                    lifecycleScope.launch {
                        showLoadingDialog()
                        val response = withContext(Dispatchers.IO) {
                            try {
                                apiService.checkChangeMobile(
                                    CheckMobileRequest(
                                        prefix = viewBinding.tvTopBar.text.toString(),
                                        mobile = telephone ?: ""
                                    )
                                )
                            } catch (e: Throwable) {
                                Logger.e("apiCall", "request error", e)
                                ApiException.handleException(e).toResponseResult()
                            }
                        }
                        if (response.isSuccess) {
                            val b = ARouter.getInstance()
                                .build("/login/go/verification/code")
                            val bundle = Bundle()
                            bundle.putString("telephone", telephone)
                            bundle.putString("area_code", viewBinding.tvTopBar.text.toString())
                            bundle.putString("to", "changeMobile")
                            b.with(bundle).navigation()
                        } else {
                            // A null message falls back to an empty string, so a failure with no
                            // message still shows a toast, but an empty one.
                            ToastUtil.showLong(response.message.orEmpty())
                        }
                        dismissDialog()
                    }
                }
                else -> {
                    val details = ARouter.getInstance().build("/login/go/verification/code")
                    val bundle = Bundle()
                    bundle.putString("telephone", telephone)
                    bundle.putString("area_code", viewBinding.tvTopBar.text.toString())
                    bundle.putString("to", "verificationCodeLogin")
                    details.with(bundle).navigation()
                }
            }
        }
        // Clicks here pass two guards, the debounced listener and `AppInfoUtil.isFastClick`,
        // before the sheet opens.
        viewBinding.tvTopBar.setDebouncedClickListener {
            // 防止快速重复点击
            if (AppInfoUtil.isFastClick()) {
                return@setDebouncedClickListener
            }
            dialog.show()
        }
    }

    /**
     * Uses "" and "+86" as defaults when nothing is saved. A saved code other than the three known
     * ones keeps the shown code but leaves `maxPhoneLength` unchanged, for example still 11.
     */
    private fun restoreSavedPhone() {
        val store = getAppStore()
        telephone = store.getString("telephone", "")
        val areaCode = store.getString("area_code", "+86")
        // With the "" default this is usually non-null, so an empty number still clears the field
        // and the saved area code is still applied.
        if (telephone != null) {
            viewBinding.clearEditText.setText(telephone)
            areaCode?.let { viewBinding.tvTopBar.text = it }
            areaCode?.let {
                when (it) {
                    "+86" -> {
                        maxPhoneLength = 11
                    }
                    "+852", "+853" -> {
                        maxPhoneLength = 8
                    }
                }
            }
        }
    }

    /**
     * Builds a fixed list whose positions are 0 "+86", 1 "+852" and 2 "+853"; `selectedAreaIndex`
     * refers to these positions, and each item carries the length the picker applies.
     */
    private fun setupAreaPicker() {
        // 地区选择Picker
        val data = mutableListOf<TypeItem>()
        data.add(
            TypeItem(
                "",
                wordCode = "+86",
                wordName = "中国大陆",
                description = "+86",
                telephoneLength = 11
            )
        )
        data.add(
            TypeItem(
                "",
                wordCode = "+852",
                wordName = "中国香港",
                description = "+852",
                telephoneLength = 8
            )
        )
        data.add(
            TypeItem(
                "",
                wordCode = "+853",
                wordName = "中国澳门",
                description = "+853",
                telephoneLength = 8
            )
        )
        dialogBinding.areaList.layoutManager = LinearLayoutManager(this)
        val adapter = TypeItemAdapter()
        adapter.setList(data)
        dialogBinding.areaList.adapter = adapter
        // The sheet closes on every tap. Re-picking the current position keeps the typed number,
        // while any other pick clears the field and sets the new limit.
        adapter.setOnItemClickListener { adapter, _, position ->
            dialog.dismiss()
            if (selectedAreaIndex == position) {
                return@setOnItemClickListener
            }
            selectedAreaIndex = position
            // Clearing the field runs the watcher, which sets `telephone` to "" and disables the
            // button before the new limit applies.
            viewBinding.clearEditText.setText("")
            val item = adapter.data[position] as TypeItem
            maxPhoneLength = item.telephoneLength
            // The filter array is replaced so the new cap holds for later typing; for example,
            // picking "+853" caps input at 8.
            viewBinding.clearEditText.filters = arrayOf(InputFilter.LengthFilter(maxPhoneLength))
            viewBinding.tvTopBar.text = item.wordCode
        }
        // The cancel button only closes the sheet and records the click, leaving area, limit and
        // text as they were.
        dialogBinding.cancelBotton.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * If `checkNetwork` returns null, the safe-call chain stops and nothing happens, with no toast
     * or navigation.
     */
    private fun checkMobileRegistered() {
        LoginManager(this)
            .checkNetwork()
            ?.isMobileRegistered(telephone ?: "", viewBinding.tvTopBar.text.toString())
            ?.subscribe({
                // Codes 200 and 100005 lead to the verification-code page with `to` set to
                // "changePassword", and 100004 leads to the password input page. Any other code is
                // only logged, so the user sees no feedback.
                when (it.code) {
                    // 跳转到 /login/go/verification/code
                    200, 100005 -> {
                        val bundle = Bundle()
                        bundle.putString("telephone", telephone)
                        bundle.putString("area_code", viewBinding.tvTopBar.text.toString())
                        bundle.putString("to", "changePassword")
                        ARouter.getInstance().build("/login/go/verification/code").with(bundle).navigation()
                    }
                    // 跳转到 /login/go/password/input
                    100004 -> {
                        val bundle = Bundle()
                        bundle.putString("telephone", telephone)
                        bundle.putString("area_code", viewBinding.tvTopBar.text.toString())
                        bundle.putString("page_from", "passwordLogin")
                        ARouter.getInstance().build("/login/go/password/input").with(bundle).navigation()
                    }
                    else -> {
                        Logger.w(TAG, "isMobileRegistered failed, code = ${it.code}, msg = ${it.message}")
                    }
                }
            }, {
                // This callback handles a failed stream, as opposed to a reply with an unknown
                // code, and it is the only path here that shows a toast.
                Logger.e(TAG, "isMobileRegistered error:${it.message}")
                // 发生错误
                ToastUtil.showLong("手机号是否注册检查失败，请重试！")
            })
    }

    /**
     * Both link strings must occur in the agreement text: `indexOf` returns -1 otherwise, and
     * `setSpan` rejects a negative start. For example, a link string of length 6 found at index 4
     * gets the span 4 to 10.
     */
    private fun setupPrivacyText() {
        // 处理脚部的文案嵌入可点击【用户协议】《隐私政策》
        val spannableStrings = SpannableString(getString(R.string.privacyAgreementText))
        val full = getString(R.string.privacyAgreementText)
        var pt = PrivacyClickableSpan(PrivacyType.EVROTIX_USERAGREEMENT)
        val re = getString(R.string.userAgreement)
        var index = full.indexOf(re)
        spannableStrings.setSpan(
            pt,
            index,
            re.length + index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        pt = PrivacyClickableSpan(PrivacyType.EVROTIX_PRIVACY)
        val ar = getString(R.string.privacyPolicy)
        index = full.indexOf(ar)
        spannableStrings.setSpan(
            pt,
            index,
            ar.length + index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Spans get taps only with a movement method set, and the highlight color applies while a
        // link is pressed.
        viewBinding.tvBottomBar.movementMethod = LinkMovementMethod()
        viewBinding.tvBottomBar.text = spannableStrings
        viewBinding.tvBottomBar.highlightColor = ContextCompat.getColor(this, R.color.linkHighlight)
    }
}
