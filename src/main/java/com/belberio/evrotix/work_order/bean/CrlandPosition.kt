/*
 * Serializable tree node: each position holds string attributes plus an optional list of child
 * positions of the same type, so a whole hierarchy travels as one object. Equality, hashing and
 * toString cover every field including children, so each of them recurses through the entire
 * subtree.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class CrlandPosition : Serializable {
    var id: String? = null
    var code: String? = null
    var name: String? = null
    var type: String? = null
    var orderNo: String? = null
    var description: String? = null
    var fullPathId: String? = null
    var parentId: String? = null
    var parentCode: String? = null
    /**
     * Null and an empty list are different values here: equals treats them as unequal, and
     * hashCode gives 0 for null but 1 for an empty list.
     */
    var children: List<CrlandPosition>? = null

    /**
     * Kotlin's == is null-aware, so two null fields count as equal; the children check calls
     * List.equals, which compares element by element and so descends the tree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrlandPosition) return false
        if (id != other.id) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (orderNo != other.orderNo) return false
        if (description != other.description) return false
        if (fullPathId != other.fullPathId) return false
        if (parentId != other.parentId) return false
        if (parentCode != other.parentCode) return false
        if (children != other.children) return false
        return true
    }

    /**
     * Uses the same ten fields as equals, with 0 standing for null, so positions that are equal
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (orderNo?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (fullPathId?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (parentCode?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    /**
     * Children are printed through their own toString, so the text grows with the size of the
     * whole subtree.
     */
    override fun toString(): String {
        return "CrlandPosition(id=$id, code=$code, name=$name, type=$type, orderNo=$orderNo, description=$description, fullPathId=$fullPathId, parentId=$parentId, parentCode=$parentCode, children=$children)"
    }


}
