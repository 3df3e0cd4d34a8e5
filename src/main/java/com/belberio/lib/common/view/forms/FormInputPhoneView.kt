/*
 * Builds a phone entry row from a prefix label and a number field, inflated into this frame. At
 * construction the XML attributes fill the title texts, the prefix visibility, the starting prefix
 * and the number. Tapping the prefix opens a phone type dialog, and the chosen type replaces the
 * stored PhoneType and its shown prefix. Each later change to the number text, whether typed or
 * set in code, calls selectCallback.
 */
package com.belberio.lib.common.view.forms

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belberio.lib.common.documentType.PhoneType
import com.belberio.lib.common.view.documentType.DocumentTypeDialogManager
import databinding.PhoneInputBinding
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

@SuppressLint("CheckResult")
class FormInputPhoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: PhoneInputBinding = PhoneInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Current prefix choice. The phonePrefix getter reads its value, so this field, not that
     * property's backing field, holds the real state.
     */
    private var phoneType: PhoneType = PhoneType.MAINLAND
    var selectCallback: (() -> Unit)? = null

    /**
     * Reads always come from the text field, so the backing field is only written and never
     * returned.
     */
    var phoneInput: String? = null
        get() = binding.phoneInput.text.toString()
        set(value) {
            field = value
            binding.phoneInput.text = value
        }

    /**
     * Null is treated as true, so assigning null re-enables both the number field and the prefix
     * label.
     */
    var phoneInputEnable: Boolean? = null
        set(value) {
            field = value ?: true
            binding.phoneInput.isEnabled = value ?: true
            binding.phonePrefix.isEnabled = value ?: true
        }

    var phonePrefix: Int? = null
        get() = phoneType.value
        set(value) {
            field = value
            // Looks up the PhoneType whose value equals the given number. Null, or a number with
            // no match, falls back to MAINLAND, so the getter can then return a different number
            // than the one set.
            setPhonePrefix(PhoneType.values().firstOrNull { value != null && it.value == value }?: PhoneType.MAINLAND)
        }

    init {
        initAttributes(attrs)

        //区号
        binding.phonePrefix.setDebouncedClickListener {
            val dialog = DocumentTypeDialogManager()
            // A null result from the dialog leaves the current prefix unchanged.
            dialog.showPhoneTypeDialog(context) { phoneType ->
                phoneType?.let {
                    setPhonePrefix(it)
                }
            }
        }

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //DO NOTHING
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //DO NOTHING
            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher is added after initAttributes, so the XML phone text does not
                // trigger it. Later edits do, including writes through phoneInput.
                selectCallback?.invoke()
            }
        })
    }

    private fun initAttributes(attrs: AttributeSet?) {
        //Title
        val zTypeArray = context.obtainStyledAttributes(attrs, R.styleable.FormTitle)
        // The subtitle and tip views become visible only when their attribute is present. The tip
        // is shown in counterView.
        zTypeArray.getString(R.styleable.FormTitle_title)?.let { binding.titleView.text = it }
        zTypeArray.getString(R.styleable.FormTitle_subTitle)?.let {
            binding.subtitleView.visibility = VISIBLE
            binding.subtitleView.text = it
        }
        zTypeArray.getString(R.styleable.FormTitle_tip)?.let {
            binding.counterView.visibility = VISIBLE
            binding.counterView.text = it
        }
        zTypeArray.recycle()

        //Content
        val zPhoneTypeArray = context.obtainStyledAttributes(attrs, R.styleable.FormInputPhone)
        val show = zPhoneTypeArray.getBoolean(R.styleable.FormInputPhone_showPrefix, true)
        binding.phonePrefix.visibility = if (show) VISIBLE else GONE

        // An absent attribute gives 0, which goes through the phonePrefix setter and ends up as
        // the type matching 0, or MAINLAND.
        zPhoneTypeArray.getInteger(R.styleable.FormInputPhone_prefix, 0).apply {
            phonePrefix = this
        }

        val enable = zPhoneTypeArray.getBoolean(R.styleable.FormInputPhone_prefixEnable, true)
        // Only the prefix label is affected here; the number field keeps its own enabled state.
        binding.phonePrefix.isEnabled = enable
        zPhoneTypeArray.getString(R.styleable.FormInputPhone_phone)?.let { binding.phoneInput.text = it }
        zPhoneTypeArray.recycle()
    }

    fun setMaxLength(maxLength: Int){
        // Replaces every existing filter on the field with this single length cap.
        binding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private fun setPhonePrefix(phoneType: PhoneType?){
        // Null leaves both the stored type and the label untouched.
        phoneType?.run {
            this@FormInputPhoneView.phoneType = phoneType
            binding.phonePrefix.text = phoneType.prefix
        }
    }
}
