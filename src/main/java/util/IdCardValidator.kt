package util

/**
 * Checks a resident identity card number: 18 characters, a valid birth date in digits 7-14 and the
 * ISO 7064 MOD 11-2 check character at the end (digits 1-17 weighted, X standing for 10).
 */
object IdCardValidator {
    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CHARS = "10X98765432"

    fun isValid(idCode: String?): Boolean {
        val code = idCode?.trim()?.uppercase() ?: return false
        if (!Regex("\\d{17}[\\dX]").matches(code)) return false
        val birth = code.substring(6, 14)
        val format = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).apply { isLenient = false }
        if (runCatching { format.parse(birth) }.getOrNull() == null) return false
        val sum = (0 until 17).sumOf { (code[it] - '0') * weights[it] }
        return CHECK_CHARS[sum % 11] == code[17]
    }
}
