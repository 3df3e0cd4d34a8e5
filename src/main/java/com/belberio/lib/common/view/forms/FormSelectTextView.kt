/*
 * Shows a form row, built on FormView, with a title, a text value and an optional button; it hands
 * its own title, optional and error views to FormView. Init loads attributes, FormView's first
 * through super and then the FormSelectView ones through the property setters, and connects the
 * button to selectCallback. The text, hint, enabled state and button text are properties whose
 * setters write through to the inflated views. The text and hint getters read back from those
 * views.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.FormSelectDateBinding
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

class FormSelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FormView(context, attrs, defStyleAttr) {

    /**
     * These three overrides give FormView the views from this class's own inflated layout.
     */
    override fun titleView(): TextView {
        return binding.formTitle
    }

    override fun optionalView(): TextView {
        return binding.formOptional
    }

    override fun errorView(): TextView {
        return binding.formErrorText
    }

    /**
     * 数据选择回调
     */
    var selectCallback: (() -> Unit)? = null

    /**
     * 当前选中文字
     */
    var selectText: CharSequence? = null
        get() = binding.formSelectText.text
        set(value) {
            // The getter reads the view, so it returns both the value set here and any text
            // written by setSelectValue.
            field = value
            binding.formSelectText.text = value
        }

    /**
     * 数值填充提示
     */
    var selectTextHint: CharSequence? = null
        get() = binding.formSelectText.hint
        set(value) {
            field = value
            binding.formSelectText.hint = value
        }

    /**
     * 设置是否可编辑
     */
    var selectTextEnable: Boolean? = null
        set(value) {
            // Assigning null is treated as true, which leaves the text enabled.
            field = value ?: true
            binding.formSelectText.isEnabled = value ?: true
        }

    /**
     * 按钮的文字
     */
    var selectButtonText: CharSequence? = null
        set(value) {
            field = value
            // Null or empty text hides the button with GONE, so it takes no space; any other text
            // shows the button with that text.
            if (value != null && value.isNotEmpty()) {
                binding.formSelectButton.visibility = View.VISIBLE
                binding.formSelectButton.text = value
            } else {
                binding.formSelectButton.visibility = View.GONE
                binding.formSelectButton.text = value
            }
        }

    /**
     * Property initializers run in declaration order and init comes later, so the binding is ready
     * before init runs.
     */
    private val binding: FormSelectDateBinding =
        FormSelectDateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 内置属性进行同步
     */
    override fun loadAttributes(attrs: AttributeSet?) {
        // FormView's attributes are applied first, then this class's own selector attributes.
        super.loadAttributes(attrs)
        val a2 = context.obtainStyledAttributes(attrs, R.styleable.FormSelectView)
        a2.getString(R.styleable.FormSelectView_selectText)?.let {
            selectText = it
        }
        a2.getString(R.styleable.FormSelectView_selectHint)?.let {
            selectTextHint = it
        }
        // When the attribute is absent this gives true.
        a2.getBoolean(R.styleable.FormSelectView_selectEnable, true).let {
            selectTextEnable = it
        }
        // Empty or missing button text is skipped here, so the button keeps the layout's
        // visibility instead of being set to GONE.
        a2.getString(R.styleable.FormSelectView_buttonText)?.takeIf { it.isNotEmpty() }?.let {
            selectButtonText = it
        }
        a2.recycle()
    }

    init {
        loadAttributes(attrs)
        binding.formSelectButton.setDebouncedClickListener {
            // The click only notifies the callback; choosing and showing a value is up to the
            // callback's owner.
            selectCallback?.invoke()
        }
    }

    /**
     * 清空选择按钮的文字
     * */
    fun clearSelectText() {
        // Only the button text is cleared; the button's visibility stays as it was.
        binding.formSelectButton.text = ""
    }

    /**
     * 设置选中文字按钮的数据
     * */
    fun setSelectBtnText(text: String) {
        binding.formSelectButton.text = text
    }

    /**
     * 设置选中显示的文字数据
     * */
    fun setSelectValue(text: String) {
        // This writes the view directly and bypasses selectText's stored field. selectText's
        // getter still returns this text, because it reads the view.
        binding.formSelectText.text = text
    }

}
