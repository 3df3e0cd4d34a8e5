/*
 * Shows a bottom-sheet dialog for entering a deposit as a month count (type 0, remarkInput) or an
 * amount (type 1, amountInput). The binding and the MaterialDialog are both created lazily.
 * Construction forces the binding, sets the tab indicator from dataSyncModel.inputSwitchType and
 * starts two debounced text collectors. Each collector forwards edits to inputCallBack only while
 * its own field's type is current. Tab clicks reset the state for the chosen type and refocus the
 * matching field after a delay. Showing the dialog marks the wrapped model switched on, and
 * dismissing it calls finishCallback.
 */
package com.evrotix.payment.deposit.card

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.belberio.lib.common.utils.textChanges
import com.belberio.lib.common.view.segmentTab.SegmentTab
import com.evrotix.payment.PaymentStringRes
import payment.binding.PrestoreDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * 预存金额输入弹窗（底部抽屉式）
 *
 * 支持两种输入模式：
 * - 0: 月数输入模式（聚焦月数输入框）
 * - 1: 自定义金额模式（聚焦金额输入框）
 *
 * 通过 Tab 切换时，键盘聚焦跟随切换。
 */
class PrestoreDialog(
    val itemModel: PrestoreWrappedModel,
    context: Context,
    private val inputCallBack: (type: Int, amount: Editable) -> Unit,
    private val finishCallback: () -> Unit
) {


    /**
     * This is lazy, but init reads it, so inflation happens during construction. The context must
     * be a LifecycleOwner, or the cast throws ClassCastException.
     */
    val viewBinding by lazy {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vb = PrestoreDialogBinding.inflate(inflater)
        vb.setHandler(itemModel.dataSyncModel)
        vb.setDialog(this)
        vb.lifecycleOwner = context as LifecycleOwner
        vb
    }

    /**
     * The dialog is created on the first call to show2 or onCancelClick.
     */
    val dialog by lazy {
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(
                view = viewBinding.root,
                scrollable = true
            )
            onShow {
                // The wrapped model is set to expanded each time the sheet shows.
                itemModel.setSwitchState(true)
                // 根据 inputSwitchType 决定默认聚焦哪个输入框
                val targetType = itemModel.dataSyncModel.inputSwitchType.value ?: 0
                // On show, the type goes through updateForType, while tab clicks go through
                // resetForType.
                setMeterType(targetType)
                when (targetType) {
                    0 -> {
                        val value = itemModel.dataSyncModel.customMonths.value
                        // Refilling only happens when a value is already stored; the refill is
                        // posted to the field with a 100 ms delay.
                        if (!value.isNullOrEmpty()) {
                            viewBinding.remarkInput.postDelayed({ focusMonthInput() }, 100)
                        }
                    }

                    else -> {
                        val value = itemModel.dataSyncModel.customAmount.value
                        if (!value.isNullOrEmpty()) {
                            viewBinding.amountInput.postDelayed({ focusAmountInput() }, 100)
                        }
                    }
                }
            }
            onDismiss {
                finishCallback.invoke()
            }
            lifecycleOwner(context as LifecycleOwner)
        }
    }

    init {
        // 初始化默认的框类型
        viewBinding.tabView.setIndicator(itemModel.dataSyncModel.inputSwitchType.value ?: 0)

        CoroutineScope(Dispatchers.Main).launch {
            // debounce(500) passes only the last change after 500 ms of quiet, so typing "1" then
            // "12" within that window sends "12" once. The collector reads the field text rather
            // than the emitted value.
            viewBinding.remarkInput.textChanges().debounce(500).collect {
                if (itemModel.dataSyncModel.inputSwitchType.value == 0) {
                    // Month text is reported as callback type 1 and amount text as type 2, which
                    // differ from the input types 0 and 1.
                    inputCallBack(1, viewBinding.remarkInput.text)
                }
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            viewBinding.amountInput.textChanges().debounce(500).collect {
                if (itemModel.dataSyncModel.inputSwitchType.value == 1) {
                    inputCallBack(2, viewBinding.amountInput.text)
                }
            }
        }

        // This focuses the current type's field 200 ms after construction, whether or not show2
        // has been called yet.
        postFocusCustomInput()
    }


    /**
     * 将光标定位到有效选中月份
     */
    private fun focusMonthInput() {
        // Callers post this only when customMonths is non-empty. It rewrites the field with the
        // stored value, then moves the cursor to its end.
        viewBinding.remarkInput.setText(itemModel.dataSyncModel.customMonths.value.toString())
        placeCursorAtEnd(viewBinding.remarkInput)
    }

    /**
     * 将光标定位到指定选中金额
     */
    private fun focusAmountInput() {
        viewBinding.amountInput.setText(itemModel.dataSyncModel.customAmount.value.toString())
        placeCursorAtEnd(viewBinding.amountInput)
    }


    /**
     * 点击：取消按钮
     */
    fun onCancelClick(v: View) {
        dialog.dismiss()
    }

    fun postFocusCustomInput() {
        // Both construction and tab clicks use this same 200 ms delay.
        viewBinding.amountInput.postDelayed({ focusCustomInput() }, 200)
    }

    /**
     * 根据当前选中的 Tab 聚焦到对应的输入框
     */
    private fun focusCustomInput() {
        // A type other than 0 or 1, including null, leaves focus and keyboard unchanged.
        val targetType = itemModel.dataSyncModel.inputSwitchType.value
        when (targetType) {
            0 -> {
                // The other field's focus is cleared first so that only one input holds focus
                // before the keyboard opens.
                viewBinding.amountInput.clearFocus()
                viewBinding.remarkInput.requestFocus()
                KeyboardUtils.showSoftInput(viewBinding.remarkInput)
                placeCursorAtEnd(viewBinding.remarkInput)
            }

            1 -> {
                viewBinding.remarkInput.clearFocus()
                viewBinding.amountInput.requestFocus()
                KeyboardUtils.showSoftInput(viewBinding.amountInput)
                placeCursorAtEnd(viewBinding.amountInput)
            }
        }
    }

    /**
     * 创建 Segment Tab 列表
     */
    fun createSegmentTabs(): List<SegmentTab> {
        // The index of the clicked tab becomes the type: the first tab gives 0 (months) and the
        // second gives 1 (amount).
        val startFocusSwitchType: (View, Int) -> Unit = { _, index ->
            setMeterTypeSilently(index)
            postFocusCustomInput()
        }
        // Only support type 3 yields the two tabs; any other value, including null, gives no tabs.
        return when (itemModel.inputSwitchSupportType) {
            3 -> {
                listOf(
                    SegmentTab(PaymentStringRes.prestoreTabMonth, startFocusSwitchType),
                    SegmentTab(PaymentStringRes.prestoreTabAmount, startFocusSwitchType)
                )
            }

            else -> emptyList()
        }
    }

    /**
     * 切换输入类型，并更新输入状态
     */
    fun setMeterType(type: Int) {
        itemModel.dataSyncModel.updateForType(type)
    }

    /**
     * 切换输入类型，并重置输入状态
     */
    fun setMeterTypeSilently(type: Int) {
        itemModel.dataSyncModel.resetForType(type)
    }

    /**
     * 显示弹窗
     */
    fun show2() {
        dialog.show()
    }

}
