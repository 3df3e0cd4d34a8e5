/*
 * Screen where the user enters a parking card number and confirms it. The InputParkingCardView
 * reports complete or incomplete input to this activity, which stores the number and enables or
 * disables the confirm button. On confirm, the number goes to ParkingApi.addCard. The response
 * either refreshes the previous screen and closes this one, or offers a dialog that opens the
 * apply-card route with the same number.
 */
package com.belberio.module_parking.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import api.ParkingApi
import commonres.AppColorRes
import databinding.AddParkingCardBinding
import eventbus.EventBusHelper
import toast.ToastUtils
import toolbar.ToolbarHost

/**
 * Reached through the router under this path; openApplyCard uses the same scheme for the apply
 * screen.
 */
@Route(path = "/park/go/add/card")
class AddParkingCardActivity : BaseActivity(), ToolbarHost, InputCompleteListener {
    override val toolbar: Toolbar
        get() = viewBinding.toolbar

    lateinit var viewBinding: AddParkingCardBinding


    /**
     * Set only by onInputComplete and never cleared, so it holds the last complete input.
     */
    private var pendingCardNo: String? = null

    override fun getLayoutViews(): View {
        viewBinding = AddParkingCardBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.inputParkingCard.inputCompleteListener = this
        viewBinding.tvConfirm.setOnClickListener {
            addExistedParkingCard()
        }
    }

    override fun initData() {
    }

    /**
     * 添加停车卡请求
     */
    private fun addExistedParkingCard() {
        // Does nothing until input has been reported complete at least once.
        val cardNo = pendingCardNo ?: return
        // When create() returns null, the method returns before the loading view is shown, so no
        // loading state is left behind.
        val parkingApi = ParkingApi(this).create() ?: return
        // Both the result and the error callbacks call hideStateView, so the loading view is
        // cleared on either path.
        showLoadingView()
        parkingApi?.addCard(cardNo)
            ?.subscribe({
                onAddCardResult(cardNo, it)
            }, {
                onAddCardError(it)
            })
    }

    /**
     * 添加停车卡结果回调
     */
    private fun onAddCardResult(cardNo: String, result: BaseResponse<Boolean>) {
        // 添加成功：刷新上一页数据，关闭当前页面
        // 添加失败：弹窗
        hideStateView()
        val boolean: Boolean? = result.data
        // A null data means the server gave no verdict, so only its message is shown and the page
        // stays open.
        if (boolean == null) {
            ToastUtils.showToast(result.message)
        } else {
            if (boolean) {
                // This event string is how the previous page learns that it should reload its card
                // list.
                EventBusHelper.post("parking_card_refresh")
                finish()
            } else {
                // False means the card was not added, so the dialog offers to apply for a monthly
                // card with the same number.
                showCustomDialog(cardNo)
            }
        }
        Logger.info(
            TAG,
            "addExistedParkingCard result: code = ${result.code} msg = ${result.message}"
        )
    }

    /**
     * 添加停车卡错误回调
     */
    private fun onAddCardError(throwable: Throwable) {
        hideStateView()
        // A generic title plus the throwable's message; the page stays open so the user can try
        // again.
        ToastUtils.showToast("添加月卡异常", throwable.message)
        Logger.error(
            TAG,
            "addExistedParkingCard error: msg = ${throwable.message}"
        )
    }

    /**
     * 显示办理停车月卡弹窗
     */
    private fun showCustomDialog(carNo: String) {
        val dialog = MaterialDialog(this)
        dialog.title(null, "提醒")
        dialog.v(null, "您添加的车辆还没有办理停车月卡，请点击“办理月卡”进行办理")
        dialog.C(null, "我知道了")
        // The callback given with the 办理月卡 label is the only path from this dialog to
        // openApplyCard.
        dialog.x(null, "办理月卡") {
            openApplyCard(carNo)
        }
        dialog.show()
    }

    override fun onInputComplete(code: String) {
        // The code is stored before the button is enabled, so a click on an enabled button always
        // finds a number to send.
        pendingCardNo = code
        updateConfirmButton(true)
    }

    override fun onInputIncomplete() {
        updateConfirmButton(false)
    }

    /**
     * 更新确认按钮状态
     */
    private fun updateConfirmButton(isEnable: Boolean) {
        // The button's enabled state and its text colour change together, textEnabled versus
        // textDisabled.
        viewBinding.tvConfirm.isEnabled = isEnable
        viewBinding.tvConfirm.setTextColor(
            if (isEnable) {
                s0.a.b(this, AppColorRes.textEnabled)
            } else {
                s0.a.b(this, AppColorRes.textDisabled)
            }
        )
    }

    /**
     * 打开申请停车卡
     */
    private fun openApplyCard(cardNo: String) {
        // The number is passed under the "cardNo" extra with the path /park/go/apply/card.
        w3.a
            .c()
            .a("/park/go/apply/card")
            .withString("cardNo", cardNo)
            .navigation()
    }
}
