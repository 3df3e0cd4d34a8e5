/*
 * Shows the platform's date picker in place of the library's scrolling wheels, so only a year,
 * month and day can be picked, whatever type the builder was given.
 */
package com.bigkoo.pickerview.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/** Stand-in for Android-PickerView's time picker: the platform's date picker, told to the listener on submit. */
class TimePickerView(
    private val context: Context,
    private val listener: OnTimeSelectListener,
    private val title: String?,
    private val submitText: String?,
    private val cancelText: String?,
    private val start: Calendar?,
    private val end: Calendar?,
    private val date: Calendar? = null
) {
    fun show() {
        val initial = date ?: start ?: Calendar.getInstance()
        val dialog = DatePickerDialog(context, { picker, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            listener.onTimeSelect(picked.time, picker)
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH))
        start?.let { dialog.datePicker.minDate = it.timeInMillis }
        end?.let { dialog.datePicker.maxDate = it.timeInMillis }
        title?.let { dialog.setTitle(it) }
        submitText?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, dialog) }
        cancelText?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, dialog) }
        dialog.show()
    }
}
