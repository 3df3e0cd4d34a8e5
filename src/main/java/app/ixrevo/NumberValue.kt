/*
 * Common view of a number that converts to Int or Float, falling back to a caller-given default
 * when it cannot.
 */
package app.ixrevo

interface NumberValue<T> {
    fun toInt(defVal: Int): Int
    fun toFloat(defVal: Float): Float

    // 伴生对象，用于访问工厂函数
    companion object {
        /**
         * Picks the wrapper by runtime type: 3 gives IntNumber and 3.0 gives DoubleNumber, while a
         * Long or String gives ObjectNumber.
         */
        fun create(number: Any): NumberValue<*> {
            return when (number) {
                is Int -> IntNumber(number)
                is Float -> FloatNumber(number)
                is Double -> DoubleNumber(number)
                // 其他类型使用 ObjectNumber 兜底
                else -> ObjectNumber(number)
            }
        }
    }
}
