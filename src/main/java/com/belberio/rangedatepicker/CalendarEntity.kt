package com.belberio.rangedatepicker

import java.util.Date

/**
 * One cell of the picker's grid: a month title over a whole row, a blank before the 1st, or a day.
 */
sealed class CalendarEntity {
    data class Month(val label: String) : CalendarEntity()

    object Empty : CalendarEntity()

    data class Day(val date: Date, val label: String) : CalendarEntity()
}
