/*
 * Confirms the mobile number bound to a parking card by sending an SMS code to it. initData
 * decodes the chosen card from a JSON intent extra. Tapping the send button looks up the card's
 * reserved mobile number, shows it in the header, stores it, then requests an SMS code and starts
 * a countdown that the main-thread handler ticks once a second. The code view reports each change,
 * and a six-character code enables the verify button. Verifying submits the card id, phone and
 * code, and on success it posts a refresh event and closes the screen.
 */
package com.belberio.module_parking.view

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.bindKeyboard
import com.belberio.lib.utils.extensions.formatPhoneNumber
import com.belberio.module_parking.model.ParkingListCardModel
import com.belberio.module_parking.model.ParkingSystemNumModel
import com.google.gson.Gson
import eventbus.EventBusHelper
import toast.ToastUtils
import delegate.ServiceLazy
import strings.VerifyStrings
import verify.VerificationListener
import databinding.ActivityVerifyParkingMobileBinding
import colors.ColorRes
import api.ParkingApi

@Route(path = "/park/go/verify/mobile")
class VerifyParkingMobileActivity : BaseActivity(), VerificationListener {

    lateinit var viewBinding: ActivityVerifyParkingMobileBinding

    private var parkingCard: ParkingListCardModel? = null

    private var phoneNumber: String? = null

    private var parkingCardId: String? = null

    /**
     * Seconds left on the send button. CountdownTask shows 60s down to 1s about a second apart,
     * and at zero the text is replaced at once. resetSendButton puts it back to 60 for the next
     * run.
     */
    private var countdownSeconds = 60 // 初始时间

    /**
     * Bound to the main looper, so every countdown tick runs on the UI thread and may update
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the last six-character code reported by the code view, which onVerifyClick submits.
     */
    private var verifyCode = ""

    private val loginServiceLazy =
        ServiceLazy<ILoginService>(null, ILoginService::class)

    private val loginService: ILoginService
        get() = loginServiceLazy.value

    override fun getLayoutViews(): View {
        viewBinding = ActivityVerifyParkingMobileBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {
        // The extra is read as a nullable String, so a missing extra reaches Gson as null and
        // parkingCard stays null.
        val choosedCardGsonString = intent?.extras?.get("choosedCardGsonString")
        parkingCard = Gson().fromJson(
            choosedCardGsonString as String?, ParkingListCardModel::class.java
        )

        // With no decoded card the id stays null, and both the send and the verify clicks then do
        // nothing.
        parkingCardId = parkingCard?.cardId
    }

    override fun initView() {
        viewBinding.pkVerifyHeadview.tvTitle.text = getString(VerifyStrings.VERIFY_CONFIRM_CARD_PHONE)
        viewBinding.pkVerifyHeadview.tvTips.visibility = View.VISIBLE
        // Verify starts disabled and is enabled only when onVerifyCodeChanged receives six
        // characters.
        setVerifyButtonEnabled(false)

        // 事件监听
        viewBinding.verifyCodeView.editText?.bindKeyboard(this)
        viewBinding.verifyCodeView.setVerifyIf1(this)
        viewBinding.tvGetCode.setOnClickListener {
            onPhoneRequestClick(it)
        }

        viewBinding.pkVerifyHeadview.ivBack.setOnClickListener { onBackClick(it) }
        viewBinding.btnVerify.setOnClickListener {
            onVerifyClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so the countdown does not touch views after destruction.
        handler.removeCallbacks(countdownTask) // 移除回调任务
    }

    /**
     * 发送验证码
     */
    private fun onPhoneRequestClick(view: View) {
        parkingCardId?.let { fetchParkingCardTelephone(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onVerifyClick(view: View) {
        // phoneNumber is set only by a successful phone lookup, so verification needs a send tap
        // first.
        if (phoneNumber != null && parkingCardId != null) {
            verifyTelephone(parkingCardId!!, phoneNumber!!, verifyCode)
        }
    }

    override fun onVerifyCodeChanged(verifyCode: String) {
        // For example, "12345" keeps the button disabled, while "123456" enables it and stores the
        // code.
        if (verifyCode.length == 6) {
            setVerifyButtonEnabled(true)
            this.verifyCode = verifyCode
        } else {
            setVerifyButtonEnabled(false)
        }
    }

    private fun fetchParkingCardTelephone(parkingCardId: String) {
        // If build returns null, the safe call skips the request and neither callback runs.
        val api = ParkingApi(this).build()
        api?.getParkingCardTelephone(parkingCardId)?.subscribe(
            ::onPhoneNumberResponse,
            ::onPhoneNumberError
        )
    }

    private fun onPhoneNumberResponse(response: BaseResponse<*>) {
        if (response.code == 200) {
            (response.data as ParkingSystemNumModel?)?.let { data ->
                viewBinding.pkVerifyHeadview.tvTips.visibility = View.VISIBLE

                // Uses "+86" when there is no user info or no area code.
                val region = loginService.userInfo()?.areaCode ?: "+86"
                val showPhone = formatPhoneNumber(region, data.reserveMobile)

                viewBinding.pkVerifyHeadview.tvTips.text = "${parkingCard?.communityName}已绑定手机号${showPhone}"
                phoneNumber = data.reserveMobile
                // The SMS request and the countdown start only after a 200 response with non-null
                // data.
                startCountdown(data.reserveMobile)
            }
        } else {
            Logger.w(TAG, "getParkingCardTelephone failed: code = ${response.code}, msg = ${response.message}")
            ToastUtils.show("获取手机号失败，请重试", response.message)
        }
    }

    private fun onPhoneNumberError(e: Throwable) {
        Logger.e(TAG, "getParkingCardTelephone error:msg = ${e.message}")
        ToastUtils.show(e.message)
    }

    private fun startCountdown(phone: String) {
        // A countdown already running keeps the send button disabled; do not start a second one.
        if (!viewBinding.tvGetCode.isEnabled) return
        viewBinding.tvGetCode.isEnabled = false
        requestVerificationCode(phone)
        // A zero delay runs the first tick at once, so "60s" appears right away.
        handler.postDelayed(countdownTask, 0) // 立即启动倒计时
    }

    private fun requestVerificationCode(phone: String) {
        val api = ParkingApi(this).build()
        api?.getVerificationCode(phone)?.subscribe(
            ::onSendCodeResponse,
            ::onSendCodeError
        )
    }

    private fun onSendCodeResponse(response: BaseResponse<*>) {
        if (response.code == 200) {
            showToast("获取短信验证码成功")
        } else {
            Logger.w(TAG, "getVerificationCode failed: code = ${response.code}, msg = ${response.message}")
            ToastUtils.show("获取短信验证码失败", response.message)
        }
    }

    private fun onSendCodeError(e: Throwable) {
        Logger.e(TAG, "getVerificationCode error: msg = ${e.message}")
        ToastUtils.show("获取短信验证码异常", e.message)
    }

    private fun setVerifyButtonEnabled(enabled: Boolean) {
        viewBinding.btnVerify.isEnabled = enabled
        if (enabled) {
            viewBinding.btnVerify.setTextColor(ContextCompat.getColor(this, ColorRes.VERIFY_DD5957))
        } else {
            viewBinding.btnVerify.setTextColor(ContextCompat.getColor(this, ColorRes.VERIFY_F2))
        }
    }

    /**
     * Re-enables sending and restores 60, so the next startCountdown runs a full countdown.
     */
    private fun resetSendButton(text: String) {
        viewBinding.tvGetCode.text = text
        viewBinding.tvGetCode.isEnabled = true
        countdownSeconds = 60 // 重置倒计时
    }

    private fun verifyTelephone(parkingCardId: String, telephone: String, verifyCode: String) {
        // Both onVerifyResponse and onVerifyError call hideStateView, which dismisses this loading
        // view.
        showLoadingView()
        val api = ParkingApi(this).build()
        api?.verifyTelephone(parkingCardId, telephone, verifyCode)?.subscribe(
            ::onVerifyResponse,
            ::onVerifyError
        )
    }

    private fun onVerifyResponse(response: BaseResponse<*>) {
        hideStateView()
        if (response.code == 200) {
            showToast("手机号码验证成功")
            // The refresh event is posted before finish, so it goes out while this screen is still
            // alive.
            EventBusHelper.post("parking_card_refresh")
            finish()
        } else {
            ToastUtils.show("手机号码验证失败", response.message)
            Logger.w(TAG, "verifyTelephone failed: code = ${response.code}, msg = ${response.message}")
        }
    }

    private fun onVerifyError(e: Throwable) {
        hideStateView()
        Logger.e(TAG, "verifyTelephone error: msg = ${e.message}")
        ToastUtils.show("手机号码验证失败", e.message)
    }

    /**
     * Each run shows the remaining seconds, keeps the send button disabled and tinted, and reposts
     * itself after 1000 ms while the count is above zero. At 60 it shows "60s" and drops to 59. At
     * 0 it resets the button to the send-again text and colour and posts no further tick, which
     * ends the chain. startCountdown checks the disabled state of the send button to avoid
     * starting a second chain.
     */
    inner class CountdownTask : Runnable {
        override fun run() {
            viewBinding.tvGetCode.text = "${countdownSeconds}s" // 更新按钮显示
            viewBinding.tvGetCode.isEnabled = false
            viewBinding.tvGetCode.setTextColor(ContextCompat.getColor(this@VerifyParkingMobileActivity, ColorRes.color_FFADA7))
            if (countdownSeconds > 0) {
                countdownSeconds-- // 时间递减
                handler.postDelayed(this, 1000) // 每秒更新
            } else {
                resetSendButton(getString(VerifyStrings.VERIFY_SEND_AGAIN)) // 倒计时结束
                viewBinding.tvGetCode.setTextColor(ContextCompat.getColor(this@VerifyParkingMobileActivity, ColorRes.color_DD5957))
            }
        }
    }

    /**
     * One shared instance, so the postDelayed calls and removeCallbacks in onDestroy all refer to
     * the same Runnable.
     */
    private val countdownTask: CountdownTask = CountdownTask()
}
