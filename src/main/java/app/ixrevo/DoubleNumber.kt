/*
 * Wraps a Double; both conversions truncate it and ignore the given default.
 */
package app.ixrevo

class DoubleNumber(val number: Double) : NumberValue<Double> {
    override fun toInt(defVal: Int): Int {
        return number.toInt()
    }

    override fun toFloat(defVal: Float): Float {
        return number.toFloat()
    }
}
