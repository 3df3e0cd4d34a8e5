/*
 * Holds a date as three integers, with month zero-based as in Calendar. compareTo orders by year,
 * then month, then day, and returns only -1, 0 or 1.
 */
package date.snapshot

import java.util.Calendar
import java.util.Locale

data class DateSnapshot(val month: Int, val day: Int, val year: Int) {

  fun toCalendar(): Calendar {
    // Fields other than year, month and day keep the current time of day.
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    return calendar
  }

  operator fun compareTo(other: DateSnapshot): Int {
    if (month == other.month && year == other.year && day == other.day) {
      return 0
    }

    if (year < other.year) {
      return -1
    } else if (year == other.year && month < other.month) {
      return -1
    } else if (year == other.year && month == other.month && day < other.day) {
      return -1
    }

    return 1
  }

}
