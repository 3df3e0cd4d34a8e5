package date.snapshot

import com.afollestad.date.a_2
import java.util.Calendar
import java.util.Locale

data class DateSnapshot(val month: Int, val day: Int, val year: Int) {

  fun toCalendar(): Calendar {
    val calendar = Calendar.getInstance(Locale.getDefault())
    a_2.j(calendar, year)
    a_2.i(calendar, month)
    a_2.h(calendar, day)
    return calendar
  }

  /**
   * Orders by year, then month, then day, and only ever returns -1, 0 or 1.
   */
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
