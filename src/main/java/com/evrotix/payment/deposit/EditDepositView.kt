/*
 * A FrameLayout that wraps a deposit amount input, data-bound to its own DepositInputViewModel.
 * Focus changes on the input set hasArrears to true while the field is focused or holds an amount,
 * then forward the event to onInputFocusListener. Once the view is attached, a lifecycle owner
 * observes hasArrears, and each false value clears focus and hides the soft keyboard. The host
 * sets the amount listener and deposit type on the view model through the two setters.
 */
package com.evrotix.payment.deposit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import payment.binding.DepositBinding

class EditDepositView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * The layout is inflated into this frame on first access, which happens in init.
     */
    private val viewBinding: DepositBinding by lazy {
        DepositBinding.inflate(LayoutInflater.from(this.context), this, true)
    }
    val viewModel = DepositInputViewModel()
    var onInputFocusListener: OnFocusChangeListener? = null

    init {
        viewBinding.setDeposit(viewModel)
        // The view has no parent during construction, so this can be null. onAttachedToWindow
        // assigns the owner again.
        viewBinding.lifecycleOwner = findViewTreeLifecycleOwner()

        // 有焦点或已输入金额时 hasArrears 为 true
        viewBinding.input.setOnFocusChangeListener { v, hasFocus ->
            viewModel.hasArrears.value = hasFocus || viewModel.hasAmountText()
            onInputFocusListener?.onFocusChange(v, hasFocus)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an owner, no observer is registered and the keyboard is never hidden
        // automatically.
        val owner = findViewTreeLifecycleOwner() ?: return
        viewBinding.lifecycleOwner = owner
        viewModel.hasArrears.observe(owner) {
            if (!it) {
                viewBinding.input.clearFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(viewBinding.input.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    fun setAfterInputChanged(listener: AmountInputListener) {
        viewModel.inputListener = listener
    }

    fun setDepositType(type: Int) {
        viewModel.depositType.value = type
    }
}
