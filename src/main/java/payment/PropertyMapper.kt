/*
 * Reflectively maps each member property name to its value's toString, so a null value becomes
 * "null". Any exception while reading yields an empty map.
 */
package payment

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object PropertyMapper {

    fun <A : Any> toMap(target: A): Map<String, Any> {
        return try {
            target::class.memberProperties.associate {
                val property = it as? KProperty1<*, *>
                property?.name.toString() to property?.call(target).toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            mutableMapOf()
        }
    }
}
