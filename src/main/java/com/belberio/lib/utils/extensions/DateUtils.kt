/*
 * Formats and parses date text in fixed patterns. It covers the current date or year, turning a
 * parsed date into Chinese year-month-day or year-month labels, and arithmetic on a year string.
 * The methods build a fresh SimpleDateFormat on each call instead of using the shared fields.
 */
package com.belberio.lib.utils.extensions

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object DateUtils {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val minuteFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    val offsetFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("-HH:mm")
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val secondFormat =  SimpleDateFormat("HH:mm:ss")

    /**
     * The pattern is checked when the formatter is built, so an invalid pattern throws
     * IllegalArgumentException; the default locale is used.
     */
    fun formatNow(format: String): String {
        val simpleDateFormat = SimpleDateFormat(format)
        return simpleDateFormat.format(Date())
    }

    fun currentYear(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy")
        return simpleDateFormat.format(Date())
    }

    /**
     * Null or empty input gives null; otherwise the text must parse under dateFormat or
     * ParseException is thrown, and month and day come out zero-padded.
     */
    fun toChineseDate(fromString: String?, dateFormat: String): String? {
        if (fromString.isNullOrEmpty()) {
            return null
        }
        val format = SimpleDateFormat(dateFormat)
        val date = format.parse(fromString)
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        return simpleDateFormat.format(date)
    }

    fun toChineseYearMonth(fromString: String?, dateFormat: String): String? {
        if (fromString.isNullOrEmpty()) {
            return null
        }
        val format = SimpleDateFormat(dateFormat)
        val date = format.parse(fromString)
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月")
        return simpleDateFormat.format(date)
    }

    /**
     * Non-numeric input throws NumberFormatException from toInt; the result is not padded, so
     * "1000" gives "999".
     */
    fun previousYear(currentYear: String): String {
        return (currentYear.toInt() - 1).toString()
    }

    /**
     * Together with previousYearEnd, this gives the first and last year-month of the previous year
     * by adding "-01" or "-12".
     */
    fun previousYearStart(currentYear: String): String {
        return previousYear(currentYear) + "-01"
    }

    fun previousYearEnd(currentYear: String): String {
        return previousYear(currentYear) + "-12"
    }
}
