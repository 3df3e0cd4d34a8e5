/*
 * Keeps a date range in a params map and mirrors it into observable text for data binding. The
 * setters write the map, the getters read it back with emptyDate for missing keys, and bindPicker
 * pushes the range into a CalendarPicker.
 */
package com.belberio.rangedatepicker

import androidx.databinding.ObservableField
import com.belberio.lib.common.utils.formatDate
import java.util.Date

class DateRangeViewModel {
    var params: HashMap<String, Any> = HashMap<String, Any>()
    val showPicker = ObservableField<Boolean>(false)
    val titleText = ObservableField<String>("选择日期")
    val endText = ObservableField<String>("")

    /**
     * Throws ClassCastException if something other than a Date is stored under this key.
     */
    val endTime: Date
        get() = (params["endTime"] ?: emptyDate) as Date

    val startTime: Date
        get() = (params["startTime"] ?: emptyDate) as Date

    fun openPicker() {
        showPicker.set(true)
    }

    fun bindPicker(datePicker: CalendarPicker) {
        val startDate = startTime
        val endDate = endTime
        // Date equality compares millisecond values, so only the sentinel's exact instant counts
        // as unset.
        if (startDate != emptyDate) {
            datePicker.setSelectedRange(startDate, endDate)
            datePicker.scrollToDate(startDate)
        } else {
            // 未选择时定位到本月第一天
            val currentDate = Date()
            // The deprecated Date(year, month, day) constructor gives local midnight on the 1st of
            // the current month.
            datePicker.scrollToDate(Date(currentDate.year, currentDate.month, 1))
        }
    }

    fun setEndDate(date: Date, showDate: Boolean) {
        if (date == emptyDate) {
            params.remove("endTime")
        } else {
            params["endTime"] = date
        }
        if (date != emptyDate && showDate) {
            endText.set(date.time.formatDate())
        } else {
            endText.set("结束日期")
        }
    }

    fun setStartDate(date: Date) {
        params["startTime"] = date
        titleText.set(date.time.formatDate() + "-")
    }

    companion object {
        // 作为“未设置”标记的固定日期实例
        @JvmField
        val emptyDate: Date = Date()
    }
}
