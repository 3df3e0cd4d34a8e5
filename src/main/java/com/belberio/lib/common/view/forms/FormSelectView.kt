/*
 * Shows a form row with a title, a value field with a hint, and a button whose debounced taps call
 * selectCallback. Texts come from the FormSelectView attributes at construction and can be
 * replaced later through the setters.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belberio.lib.common.R
import databinding.FormSelectBinding
import ui.view.setDebouncedClickListener

/**
 * 点选的组件
 * */
class FormSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 选择框的回调函数 */
    var selectCallback: (() -> Unit)? = null

    /** 绑定 */
    private val binding: FormSelectBinding =
        FormSelectBinding.bind(inflate(context, R.layout.layout_form_select, null))

    init {
        addView(binding.root)
        applyAttributes(attrs)

        // 添加点选监听
        binding.btnSelect.setDebouncedClickListener {
            // Taps do nothing while no callback is assigned.
            selectCallback?.invoke()
        }
    }

    fun applyAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FormSelectView)
        val selectTitle = typedArray.getString(R.styleable.FormSelectView_title)
        val selectHint = typedArray.getString(R.styleable.FormSelectView_hint)
        val selectButtonTitle = typedArray.getString(R.styleable.FormSelectView_buttonText)
        // An attribute missing from the XML yields null, which leaves the matching text or hint
        // empty.
        typedArray.recycle()

        // 设置展示文字
        binding.tvTitle.text = selectTitle
        binding.tvSelectValue.hint = selectHint
        binding.btnSelect.text = selectButtonTitle
    }

    /**
     * 设置选择按钮的文字
     */
    fun setSelectBtnText(text: String) {
        binding.btnSelect.text = text
    }

    /**
     * 设置选择的文字
     * */
    fun setSelectValue(text: String) {
        binding.tvSelectValue.setText(text)
    }

    /**
     * 设置标题
     * */
    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    /**
     * 清楚选择的值
     * */
    fun clearSelectValue() {
        // Emptying the value lets the hint from the hint attribute show again.
        binding.tvSelectValue.setText("")
    }

}
