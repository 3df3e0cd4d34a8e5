/*
 * A form field that wraps a code input view and passes the entered string to selectCallback once
 * the input reports completion. The three overrides supply FormView with its title,
 * optional-marker and error text views.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import bindingadapter.InputCompleteListener
import databinding.InputParkingNumBinding

class FormInputParkingNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FormView(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout is added to this view without a
     * separate addView call.
     */
    private val binding: InputParkingNumBinding =
        InputParkingNumBinding.inflate(LayoutInflater.from(context), this, true)

    var selectCallback: ((String) -> Unit)? = null

    init {
        loadAttributes(attrs)

        binding.inputView.setInputCompleteListener(object : InputCompleteListener {
            override fun onInputComplete(code: String) {
                selectCallback?.invoke(code)
            }
        })
    }

    override fun errorView(): TextView = binding.formErrorText
    override fun optionalView(): TextView = binding.formOptional
    override fun titleView(): TextView = binding.formTitle

    override fun loadAttributes(attrs: AttributeSet?) {
        super.loadAttributes(attrs)
    }
}
