/*
 * Compares picker selections with the current moment; each check counts a value equal to now as
 * future, and any reading of the DatePicker throws if it holds no date.
 */
package picker

import android.widget.TimePicker
import com.afollestad.date.DatePicker
import java.util.Calendar
import java.util.GregorianCalendar

fun DatePicker.isFutureDate(): Boolean {
    val calendar = Calendar.getInstance()
    return this.getDate()!!.timeInMillis >= calendar.timeInMillis
}

fun TimePicker.isTimeInFuture(): Boolean {
    val calendar = Calendar.getInstance()
    return toCalendar().timeInMillis >= calendar.timeInMillis
}

fun isDateTimeInFuture(datePicker: DatePicker, timePicker: TimePicker): Boolean {
    val calendar = Calendar.getInstance()
    return combineDateTime(datePicker, timePicker).timeInMillis >= calendar.timeInMillis
}

/**
 * Uses today's date with the picker's hour and minute and zero seconds, so at 10:30:15 a picked
 * 10:30 gives 10:30:00 and isTimeInFuture returns false.
 */
fun TimePicker.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    return GregorianCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE],
            hourCompat, minuteCompat)
}

fun combineDateTime(datePicker: DatePicker, timePicker: TimePicker): Calendar {
    // Hour and minute are set on the calendar that getDate returns, and that same object is
    // returned; its other fields, including seconds, keep what they held.
    val calendar = datePicker.getDate()!!
    calendar.set(Calendar.HOUR_OF_DAY, timePicker.hourCompat)
    calendar.set(Calendar.MINUTE, timePicker.minuteCompat)
    return calendar
}
