/*
 * Serializable entry pairing a string id with an integer code, a name and a description, with
 * value equality over all four.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class Word : Serializable {
    var id: String? = null
    /**
     * Non-null with a default of 0, so hashCode adds it directly and an unset code is
     * indistinguishable from a real 0.
     */
    var wordCode = 0
    var wordName: String? = null
    var description: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Word) return false
        if (id != other.id) return false
        if (wordCode != other.wordCode) return false
        if (wordName != other.wordName) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + wordCode
        result = 31 * result + (wordName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Word(id=$id, wordCode=$wordCode, wordName=$wordName, description=$description)"
    }


}
