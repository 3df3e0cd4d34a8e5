/*
 * Wraps a value other than Int, Float or Double; both conversions return the caller's default.
 */
package app.ixrevo

class ObjectNumber(val number: Any) : NumberValue<Any> {
    override fun toInt(defVal: Int): Int {
        return defVal
    }

    override fun toFloat(defVal: Float): Float {
        return defVal
    }
}
