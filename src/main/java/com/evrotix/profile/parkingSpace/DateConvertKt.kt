/*
 * Converts between LocalDate and Calendar through java.util.Date, using midnight in the system
 * default time zone in both directions.
 */
package com.evrotix.profile.parkingSpace

import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

fun toCalendar(date: LocalDate): Calendar = date.localDateToCalendar()

fun toLocalDate4(calendar: Calendar): LocalDate = calendar.calendarToLocalDate()

fun LocalDate.localDateToCalendar(): Calendar {
    val cal = Calendar.getInstance()
    cal.time = localDateToDate()
    return cal
}

fun LocalDate.localDateToDate(): Date {
    return Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun Calendar.calendarToLocalDate(): LocalDate {
    // Any time of day on the calendar is dropped; only the date in the default zone remains.
    return time.toInstant()
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}
