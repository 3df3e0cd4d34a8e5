package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

/** Stand-in for Android-PickerView (no registry serves it): told the date picked. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
