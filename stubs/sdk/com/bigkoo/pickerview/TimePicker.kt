// Stand-in for the PickerView library's time picker (com.bigkoo.pickerview, not served by the registry):
// the builder calls the app makes, shown as the platform's date picker dialog; the picked day goes to the listener.
package com.bigkoo.pickerview

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import java.util.Calendar
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var cancelText: String? = null
    var submitText: String? = null
    var titleText: String? = null

    /**
     * Ignored, like the size, color, cyclic, label and dialog settings below; in the library these
     * choose the wheels' columns and look, but this picker always shows the platform's date
     * dialog.
     */
    fun setType(type: BooleanArray) = this
    fun setCancelText(text: String) = apply { cancelText = text }
    fun setSubmitText(text: String) = apply { submitText = text }
    fun setTitleText(text: String) = apply { titleText = text }
    fun setContentTextSize(size: Int) = this
    fun setTitleSize(size: Int) = this
    fun setTitleColor(color: Int) = this
    fun isCyclic(cyclic: Boolean) = this
    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = this
    fun isCenterLabel(center: Boolean) = this
    fun isDialog(dialog: Boolean) = this
    fun build() = TimePickerView(this)
}

class TimePickerView(private val builder: TimePickerBuilder) {
    var dialog: DatePickerDialog? = null

    fun show() {
        val now = Calendar.getInstance()
        dialog = DatePickerDialog(builder.context, { _, year, month, day ->
            builder.listener.onTimeSelect(Calendar.getInstance().apply { clear(); set(year, month, day) }.time, null)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            if (!builder.titleText.isNullOrEmpty()) setTitle(builder.titleText)
            builder.submitText?.let { setButton(DialogInterface.BUTTON_POSITIVE, it, this) }
            builder.cancelText?.let { setButton(DialogInterface.BUTTON_NEGATIVE, it, this) }
            show()
        }
    }
}
