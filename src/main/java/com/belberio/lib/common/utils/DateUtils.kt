/*
 * Converts between date strings, Date, Calendar, LocalDate and epoch milliseconds, and formats day
 * counts and relative times. Every conversion to LocalDate goes through toLocalDate2, which reads
 * the instant in the system default zone, so results shift with the device's zone.
 * formatRelativeTime uses toLocalDate3 and isDayBefore to choose a label. The string helpers fall
 * back instead of throwing: convertDateString returns its input and daysUntil returns null on bad
 * input.
 */
package com.belberio.lib.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.report.ReportManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.belberio.evrotix.R

@SuppressLint("SimpleDateFormat")
val datePattern = "yyyy-MM-dd"

@SuppressLint("SimpleDateFormat")
val chineseDatePattern = "yyyy年MM月dd日"

/**
 * 日期解析格式
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * date 类型转String类型的数据
 * this 源数据
 * srcPattern 源数据的格式
 * desPatter 想换成的格式
 */
fun String.convertDateString(
    context: Context = Utils.getApp(),
    srcPattern: String = "yyyy-MM-dd HH:mm:ss",
    desPatter: String = "yyyy-MM-dd",
    tag: String
): String {
    // If parsing throws, the failure is reported under a key built from tag, so each caller gets
    // its own key. If no date results, the original string is returned without reformatting.
    val date = try {
        TimeUtils.string2Date(this, srcPattern)
    } catch (e: Throwable) {
        e.printStackTrace()
        ReportManager.trackException(
            mapOf(
                "exception_id" to "DateUtil",
                "${tag}_time_format" to this
            ), context
        )
        null
    }
    return date?.run { TimeUtils.date2String(date, desPatter) } ?: this
}

@SuppressLint("SimpleDateFormat")
fun String.daysUntil(): String? {
    return try {
        // Below API 26 this branch avoids java.time and compares milliseconds. It gives the
        // absolute day count, while the other branch keeps the sign.
        if (Build.VERSION.SDK_INT < 26) {
            val current = Date().time
            //定义时间格式
            val formatter = SimpleDateFormat(datePattern)

            //借助getTime()转为毫秒的值
            val compareTiem = formatter.parse(this)
                .getTime()

            if (compareTiem > current) {
                ((compareTiem - current) / (1000 * 60 * 60 * 24)).toString()
            } else {
                ((current - compareTiem) / (1000 * 60 * 60 * 24)).toString()
            }
        } else {
            // 将输入的日期字符串解析为LocalDate
            val dateFormatter = DateTimeFormatter.ofPattern(datePattern)
            val targetDate = LocalDate.parse(this, dateFormatter)

            // 获取目标日期的起始时间（作为一天的开始）
            val targetDateTime = targetDate.atTime(0, 0)

            // 获取当前日期时间
            val nowDateTime = LocalDateTime.now()

            // 计算相差的天数
            val duration = Duration.between(nowDateTime, targetDateTime)

            // toDays truncates toward zero. Measured at noon today, a target three days ahead is
            // 2.5 days from its midnight and gives "2". A target of yesterday is -1.5 days away
            // and gives "-1".
            val days = duration.toDays() // 获取总天数，这里为负数表示已经过去了多少天
            days.toString()
        }
    } catch (ex: Exception) {
        null
    }
}

fun Date.formatWithFormatter(formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(chineseDatePattern)): String =
    toLocalDate2().format(formatter)

/**
 * True when day is smaller than this calendar's day-of-year. For example, 10 < 40 on 9 February.
 */
fun Calendar.isDayBefore(day: Long): Boolean = day < get(Calendar.DAY_OF_YEAR)

fun LocalDate.toCalendar(): Calendar =
    Calendar.getInstance().apply {
        time = toDate()
    }

fun LocalDate.toDate(): Date =
    Date.from(
        atStartOfDay(ZoneId.systemDefault())
            .toInstant()
    )

fun Long.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this)

fun Calendar.toLocalDate3(): LocalDate = time.toLocalDate2()

fun Date.toLocalDate2(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun Long.formatRelativeTime(res: Resources): String {
    val current = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
    }
    val past = Calendar.getInstance().apply {
        timeInMillis = this@formatRelativeTime
    }
    val pastDate = Date(this)
    // Difference in whole seconds. A future timestamp gives a negative value and falls into the
    // first branch.
    val timeDiff = ((current.timeInMillis / 1000) - (past.timeInMillis / 1000))
    return when {
        timeDiff < 60L -> {
            // 几秒前
            res.getString(R.string.justNow)
        }

        (timeDiff / 60L).let { minutes -> minutes in 1..59 } -> {
            // 几分钟前
            res.getString(R.string.minutesAgo, timeDiff / 60L)
        }

        // Reached only once at least an hour has passed, so a matching local date means some hours
        // earlier today.
        past.toLocalDate3() == current.toLocalDate3() -> {
            // 几小时前
            "${res.getString(R.string.today)} ${
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(pastDate)
            }"
        }

        past.toLocalDate3() == current.toLocalDate3().minusDays(1) -> {
            // 昨天
            "${res.getString(R.string.yesterday)} ${
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(pastDate)
            }"
        }

        (timeDiff / 60L / 60L / 24L).let { days -> current.isDayBefore(days) } -> {
            // 今年
            SimpleDateFormat("MM/dd", Locale.getDefault()).format(pastDate)
        }

        else -> {
            // Used when the elapsed day count is not below today's day-of-year. For example, 50
            // days back on day 40 reaches into an earlier year.
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(pastDate)
        }
    }

}

fun Long.formatDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(this)
