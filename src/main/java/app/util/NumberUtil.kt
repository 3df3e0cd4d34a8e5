/*
 * Formats decimals for display, and adds or subtracts doubles through BigDecimal.
 */
package app.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

object NumberUtil {

    /**
     * 精确两个数相加
     */
    @JvmStatic
    fun add3(double1: Double, double2: Double): Double {
        // Going through toString uses each double's shortest decimal form, so 0.1 + 0.2 returns
        // 0.3 rather than 0.30000000000000004.
        val bigDecimal1 = BigDecimal(double1.toString())
        val bigDecimal2 = BigDecimal(double2.toString())
        return bigDecimal1.add(bigDecimal2).toDouble()
    }

    /**
     * 格式化数字, 不需要展示千分位的，如商品的价格，余额等
     */
    @JvmStatic
    fun formatNoGrouping(number: Double): String {
        // The default locale's number format keeps at most three fraction digits and uses that
        // locale's decimal mark; without grouping, an English locale prints "1234567.5" rather
        // than "1,234,567.5".
        val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
        numberFormat.isGroupingUsed = false
        return numberFormat.format(number)
    }

    /**
     * 格式化数字为固定两位小数
     */
    @JvmStatic
    fun format2Decimal(number: Double): String {
        // Always prints exactly two decimals: 3.1 gives "3.10" and 0.5 gives "0.50".
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(number)
    }

    /**
     * 格式化数字为固定两位小数
     */
    @JvmStatic
    fun formatString(number: String): String? {
        // Unparsable input such as "" or "abc" returns null; "12.5" gives "12.50".
        val str = number.toDoubleOrNull()
        if (str != null){
            val decimalFormat = DecimalFormat("0.00")
            return decimalFormat.format(str)
        }
        return null
    }


    /**
     * 精确两个数相减
     */
    @JvmStatic
    fun subtract2(double1: Double, double2: Double): Double {
        // Same decimal conversion as add3: 0.3 - 0.1 returns 0.2.
        val bigDecimal1 = BigDecimal(double1.toString())
        val bigDecimal2 = BigDecimal(double2.toString())
        return bigDecimal1.subtract(bigDecimal2).toDouble()
    }
}
