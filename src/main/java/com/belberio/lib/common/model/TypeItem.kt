/*
 * Enumerated dictionary entry with an id, catalogue, code, display name, description and a
 * telephone length, with value equality, hashing and a readable string over all six fields.
 */
package com.belberio.lib.common.model

import java.io.Serializable

/**
 * telephoneLength defaults to 11 when not given, and catalogueCode defaults to null.
 */
class TypeItem(
    /** 唯一id */
        private val id: String,
    /** 所属目录 */
        private var catalogueCode: String? = null,

    /** 枚举值 */
        val wordCode: String,

    /** 枚举显示名称 */
        val wordName: String,
    /** 枚举描述 */
        val description: String,
        val telephoneLength: Int = 11,
) : Serializable {

    /**
     * Two items are equal only if every field matches, including the private id and catalogueCode
     * and the telephone length.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeItem) return false

        if (id != other.id) return false
        if (catalogueCode != other.catalogueCode) return false
        if (wordCode != other.wordCode) return false
        if (wordName != other.wordName) return false
        if (description != other.description) return false

        return telephoneLength == other.telephoneLength
    }

    /**
     * Folds each field with the multiplier 31; the Int telephoneLength is added directly, and a
     * null catalogueCode contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (catalogueCode?.hashCode() ?: 0)
        result = 31 * result + wordCode.hashCode()
        result = 31 * result + wordName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + telephoneLength
        return result
    }

    /**
     * The string also shows the private id and catalogueCode, which the class exposes nowhere
     * else.
     */
    override fun toString(): String =
        "TypeItem(id=$id, catalogueCode=$catalogueCode, wordCode=$wordCode, " +
                "wordName=$wordName, description=$description, telephoneLength=$telephoneLength)"
}
