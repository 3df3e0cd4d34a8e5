/*
 * Callback interface that hands a CalendarPicker instance to its implementer.
 */
package com.belberio.rangedatepicker

interface CalendarPickerListener {
    fun onCalendarPicked(calendarPicker: CalendarPicker)
}
