/*
 * Serializable tip whose fields can be set only inside the class, compared and hashed by type and
 * text.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class Tip : Serializable {
    private var type: Int? = null
    var text: String? = null
        private set

    /**
     * Shown only when type is exactly 1 and text is non-empty, and a null type gives false.
     */
    val hasText: Boolean
        get() {
            return type?.let {
                it == 1 && !text.isNullOrEmpty()
            } ?: false
        }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Tip && type == other.type && text == other.text
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = result * 31 + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Tip(type=$type, text=$text)"
}
