/*
 * Serializable record of one step in a task's history, carrying optional form data that several
 * derived properties read. Each read through formData is null-safe, so a missing form yields null
 * or false rather than an exception. equals and hashCode include formData, so comparing records
 * also compares every form field.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class TaskRecord : Serializable {
    var formData: TaskRecordFormData? = null
    var id: String? = null
    var key: String? = null
    var name: String? = null
    var startDate: String? = null
    var title: String? = null

    /**
     * Gives null both when formData is absent and when it holds no star.
     */
    val commentStar: Int?
        get() = formData?.commentStar

    /**
     * True whenever a star value exists, including a star of 0.
     */
    val hasCommentStar: Boolean
        get() = formData?.commentStar != null

    /**
     * Only a stored 1 gives true; a missing form, a null flag, 0 or any other value gives false.
     */
    val isTimeoutComment: Boolean
        get() = formData?.timeoutComment == 1

    val isComment: Boolean
        get() = key == "Comment"

    val isPaying: Boolean
        get() = key == "Paying"

    /**
     * True for any non-null payType except 2: payType 1 gives true, payType 2 gives false, and a
     * null value or missing form gives false.
     */
    val hasPaymentType: Boolean
        get() {
            val payType = formData?.payType
            if (payType != null && payType != 2) {
                return true
            }
            return false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskRecord) return false
        if (id != other.id) return false
        if (key != other.key) return false
        if (name != other.name) return false
        if (startDate != other.startDate) return false
        if (title != other.title) return false
        if (formData != other.formData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (formData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TaskRecord(id=$id, key=$key, name=$name, startDate=$startDate, title=$title, formData=$formData)"
    }


}
