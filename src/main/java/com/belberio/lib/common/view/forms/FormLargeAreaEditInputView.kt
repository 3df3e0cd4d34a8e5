/*
 * Provides a multi-line text box with a title, a subtitle and a live character counter shown as
 * typed/max. Attributes are read once at construction and set the texts, the length cap and the
 * hint. The watcher added there keeps the counter current and passes each new text to
 * selectCallback. setEditInput writes through the same field, so it also updates the counter and
 * calls the callback.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import databinding.LargeAreaEditInputBinding
import com.belberio.evrotix.R

class FormLargeAreaEditInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LargeAreaEditInputBinding
    var selectCallback :((String) -> Unit)? = null

    init {
        val view = View.inflate(context, R.layout.form_large_area_edit_input, null)
        binding = LargeAreaEditInputBinding.bind(view)
        this.addView (binding.root)

        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FormLargeAreaEditInput).run {
            val title = getString(R.styleable.FormLargeAreaEditInput_title)
            // The subtitle falls back to a fixed default text, and the cap defaults to 300
            // characters.
            val subTitle = getString(R.styleable.FormLargeAreaEditInput_subTitle)?:"(选填)"
            val maxCount = getInt(R.styleable.FormLargeAreaEditInput_maxCount, 300)
            var content: String? = getString(R.styleable.FormLargeAreaEditInput_content)
            val hint: CharSequence? = getString(R.styleable.FormLargeAreaEditInput_hint)

            // All attribute values are copied into locals first, so recycling before they are used
            // is fine.
            recycle()

            binding.titleView.text = title
            binding.subtitleView.text = subTitle
            content?.let { binding.editInput.setText(it) }
            // Example: content of 12 characters with the default cap shows 12/300; no content
            // shows 0/300.
            binding.counterView.text = (content?.length?:0).toString() +"/" + maxCount
            // The length filter stops typed input from going past maxCount.
            binding.editInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCount))
            if (!(hint.isNullOrEmpty())) {
                binding.editInput.hint = hint
            }

            binding.editInput.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //DO NOTHING
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //DO NOTHING
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.run{
                        binding.counterView.text = this.length.toString() + "/" + maxCount
                    }
                    // Called after the counter update, with the full current text.
                    selectCallback?.invoke(s.toString())
                }
            })
        }
    }

    fun setCountTextColor(color: Int) {
        // Only the counter's color changes; its text stays under the watcher's control.
        binding.counterView.setTextColor(color)
    }

    fun setEditInput(text: String?) {
        binding.editInput.setText(text)
    }
}
