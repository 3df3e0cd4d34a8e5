/*
 * Wraps an optional device identifier whose text form is the raw value, or an empty string when it
 * is null; equality and hash code follow that value, and the Builder stores whatever setId
 * receives without validation.
 */
package ble

/**
 * 设备编号
 */
class DeviceId(private val value: String?) {

    class Builder {
        var value: String? = null

        fun build(): DeviceId = DeviceId(value)

        /**
         * 设置设备ID
         */
        fun setId(
            id: String?
        ): Builder {
            value = id
            return this
        }
    }

    override fun toString(): String {
        return value ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceId) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}
