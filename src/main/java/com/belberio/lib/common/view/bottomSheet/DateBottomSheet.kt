/*
 * Shows a bottom-anchored date picker dialog and returns the chosen day through a callback. The
 * dialog and its binding are created lazily once per instance and reused by every show call, which
 * resets the labels, initial date, range and confirm action each time. Confirming builds a fresh
 * Calendar from the picker's year, month and day and then dismisses the dialog.
 */
package com.belberio.lib.common.view.bottomSheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayoutDatePickerBinding
import java.util.Calendar
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

class DateBottomSheet(private val context: Context) {

    private val dialog by lazy {
        Dialog(context, R.style.AppBottomDialogTheme)
    }

    private val binding by lazy {
        LayoutDatePickerBinding.inflate(LayoutInflater.from(context))
    }

    fun show(
        footer: String? = null,
        title: String? = null,
        minDate: Long = System.currentTimeMillis(),
        maxDays: Int = 365,
        calendar: Calendar? = null,
        onSelected: ((Calendar) -> Unit)
    ) {
        binding.tvCancel.text = footer ?: context.getString(R.string.defaultFooterText)
        binding.tvConfirm.text = title ?: context.getString(R.string.defaultTitleText)

        // When a calendar is given, the picker's change listener writes each selected day back
        // into that same object, so the caller's instance is changed.
        val currentDate = calendar ?: Calendar.getInstance()
        binding.datePicker.init(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH)) { _, year, month, day -> updateCalendar(currentDate, year, month, day) }

        binding.datePicker.minDate = minDate
        // The upper bound counts maxDays from now, not from minDate; with the default of 365, it
        // is today plus 365 days.
        binding.datePicker.maxDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, maxDays) }.timeInMillis

        binding.tvConfirm.setDebouncedClickListener {
            onSelected(Calendar.getInstance().apply {
                binding.datePicker.run { set(year, month, dayOfMonth) }
            })
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.create()
        dialog.show()
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun updateCalendar(calendar: Calendar, year: Int, month: Int, dayOfMonth: Int) {
        calendar.run { set(year, month, dayOfMonth) }
    }
}
