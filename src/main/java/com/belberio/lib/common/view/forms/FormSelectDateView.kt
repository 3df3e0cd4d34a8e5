/*
 * Shows a form row with a title, a button that opens a date picker dialog, and a text that shows
 * the picked day. During init, attributes from the FormTitleView and FormSelectView styleables set
 * the title, optional label, hint, enabled state and button text once. Picking a day stores it in
 * currentDate, whose setter writes the formatted text, and then passes the same Calendar to
 * selectCallback. minDate and maxDate are read on each click, so changing them after construction
 * takes effect on the next click.
 */
package com.belberio.lib.common.view.forms

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.FormSelectDateBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

class FormSelectDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 数据选择回调
     */
    var selectCallback: ((Calendar) -> Unit)? = null

    /**
     * 开始日期
     */
    var minDate: Calendar? = null

    /**
     * 结束日期
     */
    var maxDate: Calendar? = null

    /**
     * 当前选中日期
     */
    private var currentDate: Calendar? = null
        set(value) {
            field = value
            // A null value is stored, but the text keeps showing the last picked day.
            if (value != null) {
                binding.formSelectText.text = dateFormat.format(Date(value.timeInMillis))
            }
        }

    /**
     * 标题
     */
    var formTitle: String? = null
        get() = binding.formTitle.text.toString()
        set(value) {
            field = value
            binding.formTitle.text = value
        }

    /**
     * Formats the day as a four-digit year, then a two-digit month and a two-digit day,
     * zero-padded and joined by dashes.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /**
     * This is declared before init, so the views exist when applyAttributes writes into them.
     * Passing this with attach true makes the layout a child of this FrameLayout.
     */
    private val binding = FormSelectDateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 内置属性进行同步
     */
    @SuppressLint("CustomViewStyleable")
    fun applyAttributes(attrs: AttributeSet?) {
        val a1 = context.obtainStyledAttributes(attrs, R.styleable.FormTitleView)
        a1.getString(R.styleable.FormTitleView_title)?.let {
            binding.formTitle.text = it
        }
        a1.getString(R.styleable.FormTitleView_optional)?.let {
            // The optional label becomes visible only when the attribute is present; otherwise it
            // keeps the layout's own visibility.
            binding.formOptional.visibility = VISIBLE
            binding.formOptional.text = it
        }
        a1.recycle()

        val a2 = context.obtainStyledAttributes(attrs, R.styleable.FormSelectView)
        a2.getString(R.styleable.FormSelectView_selectHint)?.let {
            binding.formSelectText.hint = it
        }
        // When the attribute is absent this falls back to true, so the text is enabled by default.
        a2.getBoolean(R.styleable.FormSelectView_selectEnable, true).let {
            binding.formSelectText.isEnabled = it
        }
        a2.getString(R.styleable.FormSelectView_buttonText)?.let {
            binding.formSelectButton.visibility = View.VISIBLE
            binding.formSelectButton.text = it
        }
        a2.recycle()
    }


    fun setTitle(text: String) {
        binding.formTitle.text = text
    }

    init {
        applyAttributes(attrs)

        binding.formSelectButton.setDebouncedClickListener {
            // A new dialog is built on each click, so it uses the current minDate, maxDate and
            // currentDate and preselects the last pick.
            val dialog = MaterialDialog(context).apply {
                datePicker(
                    minDate = minDate,
                    maxDate = maxDate,
                    currentDate = currentDate
                ) { _, date ->
                    currentDate = date
                    // currentDate is assigned just before this call, so the text already shows the
                    // new day when the callback runs.
                    selectCallback?.invoke(date)
                }
            }
            dialog.show()
        }
    }
}
