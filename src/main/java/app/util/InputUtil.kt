/*
 * Groups input validation helpers in a companion: time and regex checks on strings, and an
 * EditText filter that admits only letters, spaces and CJK characters up to a length.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlin.text.RegexOption

class InputUtil {
    companion object Validator {
        // 字母、空格、中文
        private val letterRegex = "[A-Za-z \\u4e00-\\u9fa5]+".toRegex()

        // 判断时间是否符合特定格式
        fun isValidTime(time: String?): Boolean {
            if (time == null) {
                return false
            }
            // Whole-string match of H:MM or HH:MM from 0:00 to 23:59: "9:05" and "23:59" pass,
            // "24:00" and "9:5" fail.
            val pattern = Pattern.compile("([01]?[0-9]|2[0-3]):[0-5][0-9]")
            val matcher = pattern.matcher(time)
            return matcher.matches()
        }

        // 正则表达式检查
        fun matchesPattern(pattern: String?, str: String?, ignoreCase: Boolean): Boolean {
            // containsMatchIn finds a match anywhere, so pattern "\\d" accepts "a1b"; anchor the
            // pattern to require a full match. A null pattern or string gives false.
            return if (str == null || pattern == null) false else {
                (if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern)).containsMatchIn(str)
            }
        }

        fun setNameFilter(editText: EditText, maxLen: Int) {
            val filter = InputFilter(
                fun(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    spanned: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    //判断输入内容是否合法
                    if (letterRegex.matches(source)) {
                        // Returning null keeps the typed text and returning "" drops the whole
                        // chunk, so pasting "Ann1" inserts nothing. An empty source, as in
                        // deletion, fails the + regex but is replaced with "" anyway, so deleting
                        // still works.
                        return null
                    } else {
                        return ""
                    }
                }
            )
            // 设置过滤器
            editText.filters = arrayOf(filter, InputFilter.LengthFilter(maxLen))
        }
    }
}
