/*
 * Serializable node of a problem-type tree, plus a companion that maps two boolean flags to an
 * integer type code. Equality, hashing and toString include children, so they walk every
 * descendant.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class CrlandProblemType : Serializable {
    var parentId: String? = null
    var name: String? = null
    var id: String? = null
    var type: Int? = null
    var workorderType: Int? = null
    var dataSource: String? = null
    var children: List<CrlandProblemType>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrlandProblemType) return false
        if (parentId != other.parentId) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (workorderType != other.workorderType) return false
        if (dataSource != other.dataSource) return false
        if (children != other.children) return false
        return true
    }

    /**
     * Mirrors the seven fields used by equals, with 0 for each null, so equal instances share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = parentId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (workorderType?.hashCode() ?: 0)
        result = 31 * result + (dataSource?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CrlandProblemType(parentId=$parentId, name=$name, id=$id, type=$type, workorderType=$workorderType, dataSource=$dataSource, children=$children)"
    }


    companion object TypeResolver {

        /**
         * 住户工单类型：报修 1，投诉 3，其他 2
         */
        fun resolveType(
            isCrlandRepair: Boolean,
            isCrlandComplaint: Boolean
        ): Int {
            // Branches are checked top-down, so repair wins when both flags are set:
            // resolveType(true, true) returns 1, and resolveType(false, false) falls through to 2.
            return when {
                isCrlandRepair -> 1
                isCrlandComplaint -> 3
                else -> 2
            }
        }
    }
}
