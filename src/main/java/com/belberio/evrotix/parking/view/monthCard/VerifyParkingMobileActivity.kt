/*
 * Verifies a parking card's bound mobile number with an SMS code. Tapping the second button looks
 * up the card's reserve mobile and shows it in the tips. It then requests a code and starts a
 * one-second countdown on the main-thread handler. The code view reports input through
 * onCodeChanged, and six characters enable the first button, which submits the card id, phone and
 * code. On success the screen sends a list-refresh event and closes, and onDestroy removes any
 * pending countdown ticks.
 */
package com.belberio.evrotix.parking.view.monthCard

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ui.view.setDebouncedClickListener
import com.evrotix.login.view.VerifyListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.parking.api.ParkingManager
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.formatPhoneWithCode
import app.parking.databinding.VerificationCodeBinding
import delegate.LazyServiceDelegate
import app.event.EventBus
import ui.refresh.ActivityHost
import app.util.ToastUtil
import com.belberio.evrotix.R

@Route(path = "/park/go/verify/mobile")
class VerifyParkingMobileActivity : BaseActivity(), ActivityHost, VerifyListener {

    /**
     * Inflated on first access, so getLayoutViews and initView share one binding instance.
     */
    private val viewBinding: Lazy<VerificationCodeBinding> =
        lazy { VerificationCodeBinding.inflate(layoutInflater) }

    val binding: VerificationCodeBinding
        get() = viewBinding.value

    /**
     * Seconds left; decremented after each tick and set back to 60 by resetVerifyButton.
     */
    private var countdown = 60

    private val handler = Handler(Looper.getMainLooper())

    private var verifyCode = ""

    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    @Autowired(name = "ParkingListCardModel")
    @JvmField
    var cardModel: ParkingCardModel? = null // 要验证的票卡对象

    /**
     * Set only after a successful phone lookup; until then the verify click does nothing.
     */
    private var telephone: String? = null

    /**
     * Each run shows the current value, then reschedules itself or resets the button. From 60 the
     * label goes 60s, 59s and so on, and the run 60 seconds after the first shows 0s and
     * immediately restores the prompt text.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            // 倒计时中
            binding.secondButton.text = StringBuilder(countdown.toString()).append("s").toString()
            binding.secondButton.isEnabled = false
            binding.secondButton.setTextColor(
                ContextCompat.getColor(
                    this@VerifyParkingMobileActivity,
                    R.color.parking_G7
                )
            )

            // 继续倒计时
            if (countdown > 0) {
                handler.postDelayed(this, 1000)
            } else {
                // 倒计时结束
                resetVerifyButton(getString(R.string.parking_obtain_verification_code))
                binding.secondButton.setTextColor(
                    ContextCompat.getColor(
                        this@VerifyParkingMobileActivity,
                        R.color.parking_Y7
                    )
                )
                // Returning here skips the decrement, so countdown keeps the 60 just set by
                // resetVerifyButton.
                return
            }
            countdown--
        }
    }

    override fun getLayoutViews(): ConstraintLayout = binding.root

    override fun initView() {
        binding.parkingInfo.titleView.text = getString(R.string.parking_vehicle_card_verification_related_mobile_phone_number)
        binding.parkingInfo.tvTips.isVisible = true
        // Verify stays disabled until six characters have been entered.
        updateVerifyButton(false)

        // 输入框自动获取焦点
        binding.codeView.editText?.focusEditText(this)

        // 输入变化监听
        binding.codeView.setVerifyIf1(this)

        // 获取验证码
        binding.secondButton.setDebouncedClickListener {
            // An SMS code is requested only after this phone lookup succeeds.
            loadParkingCardTelephone(cardModel?.cardId)
        }

        // 返回
        binding.parkingInfo.backView.setOnClickListener {
            finish()
        }

        // 验证
        binding.firstButton.setDebouncedClickListener {
            telephone?.let {
                verifyMobile(cardModel?.cardId, it, verifyCode)
            }
        }
    }

    override fun initData() {
        // Do Nothing
    }

    override fun onCodeChanged(verifyCode: String) {
        // Shorter input disables the button but keeps the last six-character value, which is
        // replaced when six characters are entered again.
        if (verifyCode.length == 6) {
            updateVerifyButton(true)
            this.verifyCode = verifyCode
        } else {
            updateVerifyButton(false)
        }
    }

    private fun loadParkingCardTelephone(cardId: String?) {
        // checkNetwork returns a nullable value; when it is null the safe calls skip the request
        // and show no message.
        ParkingManager(this).checkNetwork()?.getParkingCardTelephone(cardId)
            ?.subscribe({
                if (it.code == 200) {
                    it.data?.let {
                        binding.parkingInfo.tvTips.isVisible = true
                        // Falls back to +86 when the user info or its prefix is null.
                        val phonePrefix = loginService.getUserInfo()?.prefix ?: "+86"
                        val number = phonePrefix.formatPhoneWithCode(it.reserveMobile)
                        // Uses the community name, or the card name if that is null, followed by
                        // the formatted number.
                        binding.parkingInfo.tvTips.text = StringBuilder().append(
                            cardModel?.communityName ?: cardModel?.name
                        ).append("已绑定手机号")
                            .append(number).toString()
                        // The raw number, not the formatted one, is kept for submission.
                        telephone = it.reserveMobile

                        // 请求验证码并倒计时
                        sendVerifyCodeAndCountdown(it.reserveMobile)
                    }
                } else {
                    Logger.warn(TAG, "getParkingCardTelephone failed: code = ${it.code}, msg = ${it.message}")
                    ToastUtil.showToastWithDetail(msg = "获取手机号失败，请重试", err = it.message)
                }
            }, {
                Logger.error(TAG, "getParkingCardTelephone error:msg = ${it.message}")
                ToastUtil.showToastWithDetail(msg = it.message)
            })
    }

    private fun requestVerifyCode(phone: String?) {
        // A null phone is sent as an empty string.
        ParkingManager(this).checkNetwork()?.getVerificationCode(phone.orEmpty())
            ?.subscribe({
                if (it.code == 200) {
                    showToast("获取短信验证码成功")
                } else {
                    Logger.warn(TAG, "getVerificationCode failed: code = ${it.code}, msg = ${it.message}")
                    ToastUtil.showToastWithDetail(msg = "获取短信验证码失败", err = it.message)
                }
            }, {
                Logger.error(TAG, "getVerificationCode error: msg = ${it.message}")
                ToastUtil.showToastWithDetail(msg = "获取短信验证码异常", err = it.message)
            })
    }

    private fun sendVerifyCodeAndCountdown(phone: String?) {
        // A countdown already running keeps the button disabled, so a second answer sends no code.
        if (!binding.secondButton.isEnabled) return
        // Disabled before the first tick runs, so another call in the meantime stops at the guard
        // above.
        binding.secondButton.isEnabled = false
        requestVerifyCode(phone)

        // 展示倒计时，开始倒计时
        handler.removeCallbacks(countdownTask)
        handler.postDelayed(countdownTask, 0)
    }

    private fun updateVerifyButton(enabled: Boolean) {
        binding.firstButton.isEnabled = enabled
        if (enabled) {
            binding.firstButton.setTextColor(ContextCompat.getColor(this, R.color.parking_A7))
        } else {
            binding.firstButton.setTextColor(ContextCompat.getColor(this, R.color.parking_y4))
        }
    }

    /**
     * Restoring countdown makes the next send start again from 60.
     */
    private fun resetVerifyButton(text: String) {
        binding.secondButton.text = text
        binding.secondButton.isEnabled = true
        countdown = 60
    }

    private fun verifyMobile(cardId: String?, telephone: String, verifyCode: String) {
        // Both callbacks hide the loading view, so it clears on failure as well as success.
        showLoadingView()
        ParkingManager(this).checkNetwork()
            ?.verifyTelephone(cardId, telephone, verifyCode)
            ?.subscribe({
                hideStateView()
                if (it.code == 200) {
                    showToast("手机号码验证成功")
                    // Tells the card list to reload before this screen closes.
                    EventBus.send("parking_card_list_refresh")
                    finish()
                } else {
                    ToastUtil.showToastWithDetail(msg = "手机号码验证失败", err = it.message)
                    Logger.warn(TAG, "verifyTelephone failed: code = ${it.code}, msg = ${it.message}")
                }
            }, {
                hideStateView()
                Logger.error(TAG, "verifyTelephone error: msg = ${it.message}")
                ToastUtil.showToastWithDetail(msg = "手机号码验证失败", err = it.message)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending ticks are dropped so the task no longer updates the binding after destruction.
        handler.removeCallbacks(countdownTask)
    }
}
