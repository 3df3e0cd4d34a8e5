/*
 * Lets the user enter an existing parking month card number and submit it through ParkingManager.
 * The input widget passes a finished code to onInputComplete, which stores it and enables the
 * button. A tap on the button then runs addExistingCard. If the server returns true, the screen
 * sends a list refresh over EventBus and closes. If it returns false, a dialog offers to apply for
 * a card. A null flag or an error shows a toast.
 */
package com.belberio.evrotix.parking.view.monthCard

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.parking.api.ParkingManager
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.utils.Logger

import app.parking.databinding.CardToolbarBinding

import app.event.EventBus

import app.util.ToastUtil

import bindingadapter.InputCompleteListener

import ui.refresh.ToolbarProvider

import com.belberio.evrotix.R

@Route(path = "/park/go/add/card")
class AddParkingCardActivity : BaseActivity(), ToolbarProvider,
    InputCompleteListener {

    private val bindingLazy = lazy {
        CardToolbarBinding.inflate(layoutInflater)
    }

    val binding: CardToolbarBinding by bindingLazy
    override fun getLayoutViews(): CoordinatorLayout = binding.root
    /**
     * This stays null until the input reports a complete code. While it is null, addExistingCard
     * only hides the loader.
     */
    private var inputCardNo: String? = null

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun initView() {
        binding.inputCard.setInputCompleteListener(this)
        binding.button.setOnClickListener { addExistingCard() }
    }

    override fun initData() {
    }

    override fun onInputComplete(code: String) {
        inputCardNo = code

        setSubmitEnabled(true)
    }

    /**
     * Keeps the button's text colour in step with its enabled state; the code here only ever calls
     * it with true.
     */
    fun setSubmitEnabled(enable: Boolean) {
        binding.button.isEnabled = enable
        if (enable) {
            binding.button.setTextColor(ContextCompat.getColor(this, R.color.parking_buttonTextEnabled))
        } else {
            binding.button.setTextColor(ContextCompat.getColor(this, R.color.parking_buttonTextDisabled))
        }
    }

    private fun addExistingCard() {
        showLoadingView()
        // No card number, or a null from checkNetwork or from the call, falls through to
        // hideStateView, so the loader started above never stays on screen.
        inputCardNo?.let { cardNo ->
            ParkingManager(this).checkNetwork()?.addExistedParkingCard(cardNo)?.subscribe({ resp ->
                hideStateView()
                val status = resp.data
                status?.let {
                    if (it) {
                        EventBus.send("parking_card_list_refresh")
                        finish()
                    } else {
                        // The entered number is kept so the dialog's apply button can pass it on
                        // to ApplyParkingCardActivity.
                        showNoParkingCardDialog(cardNo)
                    }
                } ?: ToastUtil.showToastWithDetail(resp.message) // no result flag: show the server message
                Logger.info(TAG, "addExistedParkingCard result: code = ${resp.code} msg = ${resp.message}")
            }, { e ->
                hideStateView()

                // On failure the screen stays open, so the user can try again with the same
                // number.
                ToastUtil.showToastWithDetail("添加月卡异常", e.message)
                Logger.error(TAG, "addExistedParkingCard error: msg = ${e.message}")
            }) ?: hideStateView()
        } ?: hideStateView()
    }

    private fun showNoParkingCardDialog(cardNo: String) {
        MaterialDialog(this).show {
            title(text = "提醒")
            message(
                text = "您添加的车辆还没有办理停车月卡，请点击“办理月卡”进行办理"
            )
            positiveButton(text = "办理月卡") {
                startApplyCard(cardNo)
            }
            negativeButton(text = "我知道了")
        }
    }

    private fun startApplyCard(cardNo: String) {
        ApplyParkingCardActivity.start(this, cardNo)
    }
}
