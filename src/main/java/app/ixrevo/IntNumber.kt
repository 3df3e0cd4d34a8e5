/*
 * Wraps an Int; toInt returns it as is, toFloat widens it.
 */
package app.ixrevo

class IntNumber(val number: Int) : NumberValue<Int> {
    override fun toInt(defVal: Int): Int {
        return number
    }

    override fun toFloat(defVal: Float): Float {
        return number.toFloat()
    }
}
