/*
 * Holds one Bluetooth access record of four optional fields and turns it into a
 * semicolon-terminated line. Its nested Builder zero-pads the record id and the device numbers
 * before construction, while card number and timestamp are assigned directly to the Builder's
 * public fields.
 */
package ble

/**
 * 蓝牙出入记录
 */
class AccessRecord(
    private val cardNumber: String?,
    private val timestamp: String?,
    private val recordId: String?,
    private val deviceIds: List<String>?
) {

    class Builder {
        var cardNumber: String? = null
        var timestamp: String? = null
        var recordId: String? = null
        var deviceIds: List<String>? = null

        fun build(): AccessRecord {
            return AccessRecord(cardNumber, timestamp, recordId, deviceIds)
        }

        fun setRecordId(
            id: Int
        ): Builder {
            // The range check guarantees exactly six digits: 42 becomes "000042", while 1000000 or
            // any negative id throws.
            if (id in 0..999999) {
                recordId = String.format("%06d", id)
            } else {
                throw IllegalArgumentException("项目id仅限0-999999!")
            }
            return this
        }

        fun setDeviceIds(
            vararg numbers: Int
        ): Builder {
            // An empty argument list passes the check and yields an empty list; 7 and 12 become
            // "007" and "012".
            if (numbers.all { number -> number in 0..999 }) {
                deviceIds = numbers.map { number -> String.format("%03d", number) }
                    .toCollection(ArrayList())
            } else {
                throw IllegalArgumentException("设备编号应该在0-999范围中!")
            }
            return this
        }
    }

    override fun toString(): String {
        // Every field is followed by ';' and a null prints as empty; device ids are joined with
        // commas after dropping the fold's leading comma, so card "A", no timestamp, id "000042"
        // and devices 001 and 002 give "A;;000042;001,002;".
        return "${cardNumber ?: ""};" +
            "${timestamp ?: ""};" +
            "${recordId ?: ""};" +
            "${deviceIds?.takeIf { it.isNotEmpty() }?.fold("") { acc, string -> "$acc,$string" }
                ?.substring(1) ?: ""};"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessRecord) return false

        if (cardNumber != other.cardNumber) return false
        if (timestamp != other.timestamp) return false
        if (recordId != other.recordId) return false
        if (deviceIds != other.deviceIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardNumber?.hashCode() ?: 0
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (deviceIds?.hashCode() ?: 0)
        return result
    }
}
