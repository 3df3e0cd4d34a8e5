/*
 * Holds one comment catalogue: an id, a name, a code and its list of Word entries. Outside code
 * can read only the code and the words, and can set none of the fields.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class CommentDict : Serializable {
    private var id: String? = null
    private var catalogueName: String? = null
    var catalogueCode: String? = null
        private set
    var words: List<Word>? = null
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentDict) return false
        if (id != other.id) return false
        if (catalogueCode != other.catalogueCode) return false
        if (catalogueName != other.catalogueName) return false
        // List equality compares Word entries pairwise in order, so the same words reordered make
        // the catalogues unequal.
        if (words != other.words) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + catalogueCode.hashCode()
        result = 31 * result + catalogueName.hashCode()
        result = 31 * result + words.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentDict(id=$id, catalogueCode=$catalogueCode, catalogueName=$catalogueName, words=$words)"
    }

}
