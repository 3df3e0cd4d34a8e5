/*
 * Wraps a Float; toInt truncates toward zero, toFloat returns it unchanged.
 */
package app.ixrevo

class FloatNumber(val number: Float) : NumberValue<Float> {
    override fun toInt(defVal: Int): Int {
        return number.toInt()
    }

    override fun toFloat(defVal: Float): Float {
        return number
    }
}
