/*
 * A phone-number form row whose tappable prefix label chooses a phone type. XML attributes set the
 * title, subtitle, initial number and prefixType, and updatePrefixLabel turns prefixType into a
 * PhoneType prefix. A tap opens the TypeSelectManager "phoneType" chooser only once a
 * FragmentManager is bound. The chosen item's code becomes prefixType and the label is refreshed.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R
import databinding.FormPhoneInputBinding
import com.belberio.lib.common.documentType.PhoneType
import typeselect.TypeSelectManager

class FormPhoneInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: FormPhoneInputBinding =
        FormPhoneInputBinding.bind(inflate(context, R.layout.form_phone_input, null))
    var selectCallback: (() -> Unit)? = null

    var fragmentManager: FragmentManager? = null
    /**
     * Created on the first tap that finds a bound FragmentManager.
     */
    private val typeSelectManager by lazy { TypeSelectManager() }

    /**
     * Compared with PhoneType.value; if no entry matches, for example 0 with no entry of value 0,
     * the prefix label text becomes null.
     */
    var prefixType: Int = 0
    var phoneInput: String? = null

    init {
        addView(binding.root)
        applyAttributes(attrs)
        binding.tvPrefix.setDebouncedClickListener {
            showDocumentTypeDialog(true)
        }
    }

    fun bindFragmentManager(manager: FragmentManager?) {
        this.fragmentManager = manager
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FormPhoneInputView
        )
        val title = typedArray.getString(R.styleable.FormPhoneInputView_title) ?: "输入手机号码"
        val optional = typedArray.getString(R.styleable.FormPhoneInputView_subtitle) ?: ""
        val default = typedArray.getString(R.styleable.FormPhoneInputView_content) ?: ""
        // Falls back to 0 when the attribute is absent.
        prefixType = typedArray.getInteger(R.styleable.FormPhoneInputView_prefixType, 0)
        typedArray.recycle()

        binding.tvTitle.text = title
        binding.tvSubtitle.text = optional
        updatePrefixLabel()
        binding.etPhone.setText(default)
        // Holds the initial number taken from the attribute, or an empty string.
        this.phoneInput = default
    }

    fun updatePrefixLabel() {
        binding.tvPrefix.text = PhoneType.values().firstOrNull { it.value == prefixType }?.prefix
    }

    private fun showDocumentTypeDialog(show: Boolean) {
        // If bindFragmentManager was never called, or was called with null, a tap does nothing.
        fragmentManager?.let {
            typeSelectManager.show(
                "phoneType",
                it
            ) { item ->
                prefixType = item.code.toInt()
                // Without this refresh the label would keep showing the previous prefix even
                // though prefixType has changed.
                updatePrefixLabel()
            }
        }
    }
}
