/*
 * Shows a titled form row whose button opens a date-picker dialog, writes the picked date into the
 * row's text, then passes it to selectCallback. The layout is inflated without a parent and added
 * as the only child in init. loadAttributes then fills the labels from XML attributes.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import databinding.FormDateSingleSelectBinding
import ui.view.setDebouncedClickListener
import com.belberio.lib.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FormDateSingleSelectView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  private val binding = FormDateSingleSelectBinding.bind(View.inflate(context, R.layout.form_date_single_select, null))

  /**
   * The pattern pads month and day, so picking 5 March 2021 shows 2021/03/05.
   */
  private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)

  // 回调,返回选择的时间[Calendar]
  var selectCallback: ((date: Calendar) -> Unit)? = null

  init {
    addView(binding.root)

    loadAttributes(attrs)

    binding.selectButton.setDebouncedClickListener {
      // A new dialog is built on every click, and the text is set before the callback runs, so a
      // listener already sees the new date shown.
      MaterialDialog(context).show {
        datePicker { _, date ->
          // 在控件上显示选择的时间
          binding.dateText.text = dateFormat.format(Date(date.timeInMillis))
          // 执行回调
          selectCallback?.invoke(date)
        }
      }
    }
  }

  private fun loadAttributes(attrs: AttributeSet?) {
    // Every attribute is read into a local before recycle, because the TypedArray must not be used
    // after that. Absent string attributes fall back to built-in labels.
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.FormDateSingleSelectView)

    val title = attributes.getString(R.styleable.FormDateSingleSelectView_titleText) ?: "时间设置"
    val hint = attributes.getString(R.styleable.FormDateSingleSelectView_hintText) ?: ""
    val tip = attributes.getString(R.styleable.FormDateSingleSelectView_tipText) ?: "(选填)"
    val buttonText = attributes.getString(R.styleable.FormDateSingleSelectView_buttonText) ?: "选择"

    attributes.recycle()

    binding.titleText.text = title
    binding.tipText.text = tip
    binding.dateText.hint = hint
    binding.selectButton.text = buttonText
  }
}
