/*
 * Wraps a single labelled text field inflated into this frame. XML attributes fill the title
 * texts, the starting text, the hint and the enabled state, and each later edit calls
 * selectCallback. inputText and inputEnable write straight through to the field, setEditFilter
 * swaps its filters, and setUnModifyContent fills the field and locks it.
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
import app.binding.EditTextBinding
import com.belberio.evrotix.R

@SuppressLint("CheckResult")
class FormInputTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: EditTextBinding = EditTextBinding.inflate(LayoutInflater.from(context), this, true)
    var selectCallback: (() -> Unit)? = null

    /**
     * The getter reads the field, so the backing field is never returned. Setting a value runs the
     * text watcher and thus selectCallback.
     */
    var inputText: String? = null
        get() = binding.inputField.text.toString()
        set(value) {
            field = value
            binding.inputField.setText(value)
        }

    /**
     * Null maps to true, so assigning null enables the field.
     */
    var inputEnable: Boolean? = null
        set(value) {
            field = value ?: true
            binding.inputField.isEnabled = value ?: true
        }

    init {
        // Attributes are applied before the watcher is added, so the XML text does not call
        // selectCallback.
        initAttributes(attrs)

        binding.inputField.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
               //DO NOTHING
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //DO NOTHING
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The callback receives no text; listeners read inputText themselves.
                    selectCallback?.invoke()
                }
            }
        })
    }

    private fun initAttributes(attrs: AttributeSet?) {
        //Title
        val zTypeArray = context.obtainStyledAttributes(attrs, R.styleable.FormTitle)
        // Note the mapping: title goes to counterView, and tip goes to titleView, which is made
        // visible only when a tip is set.
        zTypeArray.getString(R.styleable.FormTitle_title)?.let { binding.counterView.text = it }
        zTypeArray.getString(R.styleable.FormTitle_subTitle)?.let {
            binding.subtitleView.visibility = VISIBLE
            binding.subtitleView.text = it
        }
        zTypeArray.getString(R.styleable.FormTitle_tip)?.let {
            binding.titleView.visibility = VISIBLE
            binding.titleView.text = it
        }
        zTypeArray.recycle()

        //Content
        val zEditTextArray = context.obtainStyledAttributes(attrs, R.styleable.FormInputText)
        (zEditTextArray.getString(R.styleable.FormInputText_text)).run {
            this?.let {
                binding.inputField.setText(it)
            }
        }
        (zEditTextArray.getString(R.styleable.FormInputText_hint)).run {
            this?.let {
                binding.inputField.hint = it
            }
        }

        // Defaults to enabled when the attribute is absent.
        val enable = zEditTextArray.getBoolean(R.styleable.FormInputText_enable, true)
        binding.inputField.isEnabled = enable
        zEditTextArray.recycle()
    }

    /**
     * @param filters input filters, e.g. a max length filter
     * Example
     * val maxFilter = arrayOf<InputFilter>(
     *      InputFilter.LengthFilter(20))
     * setEditFilter(maxFilter)
     */
    fun setEditFilter(filters: Array<InputFilter>) {
        // Replaces the filters already on the field rather than adding to them.
        binding.inputField.filters = filters
    }

    fun setUnModifyContent(content: String?){
        // setText runs the watcher first, so selectCallback fires before the field is disabled.
        // inputEnable is not updated.
        binding.inputField.setText(content)
        binding.inputField.isEnabled = false
    }
}
