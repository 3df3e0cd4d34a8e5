package dateutil

import java.util.Calendar
import java.util.Date

/** Default end dates of a household member's stay: a year for a tenant, fifteen days for a temporary resident. */
object DateRangeHelper {
    fun plusOneYear(date: Date): Date = Calendar.getInstance().apply { time = date; add(Calendar.YEAR, 1) }.time

    fun plusFifteenDays(date: Date): Date = Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, 15) }.time
}
