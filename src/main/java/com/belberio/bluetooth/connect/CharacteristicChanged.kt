/*
 * An event for a characteristic notification. Equality, hashing and text are written by hand so
 * the ByteArray payload is compared, hashed and printed by its contents, not by array reference as
 * a data class would.
 */
package com.belberio.bluetooth.connect

class CharacteristicChanged(
    val characteristics: GattCharacteristic,
    val value: ByteArray
) : GattEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass never compares equal.
        if (other?.javaClass != CharacteristicChanged::class.java) return false

        other as CharacteristicChanged

        if (characteristics != other.characteristics) return false
        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = characteristics.hashCode()
        result = 31 * result + value.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "CharacteristicChanged(" +
                "characteristics=$characteristics, " +
                "value=${value.contentToString()})"
    }
}
