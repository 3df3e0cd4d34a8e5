/*
 * A titled text-input form row. Its title, optional label, initial content and hint are read once
 * from XML attributes in init and written into the bound layout.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belberio.evrotix.R
import databinding.PrestoreCombineUnitItem

class FormNormalEditInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: PrestoreCombineUnitItem =
        PrestoreCombineUnitItem.bind(inflate(context, R.layout.form_normal_edit_input, null))
    var selectCallback: (() -> Unit)? = null

    init {
        addView(binding.root)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FormNormalEditInputView
        )
        val title = typedArray.getString(R.styleable.FormNormalEditInputView_title)
        // Without the attribute, the fixed label text is used; title, content and hint may stay
        // null, which leaves those fields empty.
        val optional = typedArray.getString(R.styleable.FormNormalEditInputView_optional) ?: "(选填)"
        val default = typedArray.getString(R.styleable.FormNormalEditInputView_content)
        val hint = typedArray.getString(R.styleable.FormNormalEditInputView_hint)
        // Recycling here is safe because every value has already been copied into locals.
        typedArray.recycle()
        binding.tvTitle.text = title
        binding.tvOptional.text = optional
        binding.etContent.setText(default)
        binding.etContent.hint = hint
    }

    /**
     * Replaces the text and disables the field so the user cannot edit it; nothing in this class
     * enables it again.
     */
    fun setUnModifyContent(content: String?) {
        binding.etContent.setText(content)
        binding.etContent.isEnabled = false
    }
}
