package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/**
 * Stand-in for Android-PickerView's time picker builder (no registry serves the library): the
 * members the app calls. The picker it builds is the platform's date picker within the given range;
 * the styling settings are kept but do not change it.
 */
class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    private var title: String? = null
    private var submitText: String? = null
    private var cancelText: String? = null
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var date: Calendar? = null

    fun setType(type: BooleanArray) = this
    fun setSubmitText(text: String) = apply { submitText = text }
    fun setCancelText(text: String) = apply { cancelText = text }
    fun setTitleText(text: String) = apply { title = text }
    fun setSubCalSize(size: Int) = this
    fun setTitleSize(size: Int) = this
    fun setSubmitSize(size: Int) = this
    fun setCancelable(cancelable: Boolean) = this
    fun setDrawDividers(draw: Boolean) = this
    fun setDate(date: Calendar?) = apply { this.date = date }
    fun setTitleColor(color: Int) = this
    fun isCyclic(cyclic: Boolean) = this
    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = this
    fun isCenterLabel(center: Boolean) = this
    fun isDialog(dialog: Boolean) = this
    fun setRangDate(start: Calendar?, end: Calendar?) = apply { this.start = start; this.end = end }
    fun build() = TimePickerView(context, listener, title, submitText, cancelText, start, end, date)
}
