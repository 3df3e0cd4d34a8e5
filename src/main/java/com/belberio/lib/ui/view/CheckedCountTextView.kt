/*
 * A horizontal row that holds a checkbox, a label and a count, all from one binding. It keeps its
 * own checked flag and copies it to both the checkbox and the label. The text, count and checked
 * attributes are read once, at construction.
 */
package com.belberio.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import databinding.CheckedCountBinding
import com.belberio.evrotix.R

class CheckedCountTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr), Checkable {

  private val viewBinding by lazy {
    // attachToParent is false; initAttributes adds the root itself, and the first access happens
    // in init.
    CheckedCountBinding.inflate(LayoutInflater.from(context), this, false)
  }

  /**
   * This is declared before init, so its false initializer runs first and cannot overwrite a value
   * set from the checked attribute.
   */
  private var checked: Boolean = false

  init {
    initAttributes(context, attrs)
  }

  private fun initAttributes(context: Context, attrs: AttributeSet?) {
    orientation = HORIZONTAL

    addView(viewBinding.root)

    context.obtainStyledAttributes(attrs, R.styleable.CheckedCountTextView).apply {
      for (i in 0 until indexCount) {
        when (val index = getIndex(i)) {
          R.styleable.CheckedCountTextView_text -> {
            viewBinding.label.text = getString(index)
          }

          R.styleable.CheckedCountTextView_count -> {
           setCount(getString(index))
          }
          R.styleable.CheckedCountTextView_checked -> {
            isChecked = getBoolean(index, false)
          }
        }
      }
      recycle()
    }
  }

  override fun isChecked(): Boolean {
    return checked
  }

  override fun setChecked(checked: Boolean) {
    this.checked = checked
    viewBinding.checkBox.isChecked = checked
    viewBinding.label.isChecked = checked
  }

  fun setCount(text: String?) {
    // For example, null or "" hides the count, and "3" shows it with the text 3.
    text?.takeIf { it.isNotEmpty() }?.let {
      viewBinding.count.isVisible = true
      viewBinding.count.text = it
    } ?: run {
      viewBinding.count.isVisible = false
    }
  }

  fun setText(@StringRes resId: Int) {
    viewBinding.label.setText(resId)
  }

  override fun toggle() {
    // This goes through setChecked, so the checkbox and the label are updated too.
    isChecked = !checked
  }

  fun setText(text: CharSequence?) {
    viewBinding.label.text = text
  }

  companion object
}
