/*
 * Turns a dash-separated pair of HH:mm times into a MinuteInterval counted in minutes from
 * midnight; splitRange yields the two strings that toInterval parses.
 */
package timeinterval

import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal object IntervalParser {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private fun parseTime(hhMm: String): LocalTime {
        // Malformed or out-of-range text makes LocalTime.parse throw DateTimeParseException rather
        // than return null.
        return LocalTime.parse(hhMm.trim(), formatter)
    }

    // 将 "09:00-10:00" 解析为起止字符串
    fun splitRange(api: String): Pair<String, String>? {
        val parts = api.split("-")
        // No dash, or more than one dash as in "09:00-10:00-11:00", gives null.
        if (parts.size != 2) {
            return null
        }
        return parts[0].trim() to parts[1].trim()
    }

    // 将时段转换为分钟区间，时长不在60~120分钟时返回 null
    internal fun toInterval(startStr: String, endStr: String): MinuteInterval? {
        val start = parseTime(startStr)
        val end = parseTime(endStr)
        val s = start.toSecondOfDay() / 60
        val e = end.toSecondOfDay() / 60
        val endExclusive = if (e > s) e else e + 24 * 60 // 结束不晚于开始时视为跨天
        // Example: 23:30 to 00:30 gives s=1410 and e=30, so endExclusive is 1470 and duration 60,
        // which is accepted; equal times give a full 1440 and are rejected.
        val duration = endExclusive - s
        if (duration < 60 || duration > 120) {
            return null
        }
        return MinuteInterval(s, endExclusive)
    }
}
