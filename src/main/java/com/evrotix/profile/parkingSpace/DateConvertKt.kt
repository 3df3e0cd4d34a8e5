package com.evrotix.profile.parkingSpace

import `j$`.time.LocalDate
import `j$`.time.ZoneId
import `j$`.util.DesugarDate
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
    return DesugarDate.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun Calendar.calendarToLocalDate(): LocalDate {
    return DesugarDate.toInstant(time)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}
