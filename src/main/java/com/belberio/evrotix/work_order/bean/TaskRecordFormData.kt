/*
 * Serializable set of form values attached to a task record: comment star, timeout flag, image and
 * label lists, comment text and a payment type code. TaskRecord reads commentStar, timeoutComment
 * and payType to derive its flags. Equality and hashing use all seven fields.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class TaskRecordFormData : Serializable {
    var key: String? = null
    var commentStar: Int? = null
    /**
     * TaskRecord.isTimeoutComment treats only 1 as true.
     */
    var timeoutComment: Int? = null
    /**
     * List equality is ordered, so the same URLs in a different order make two instances unequal.
     */
    var imgUrls: List<String>? = null
    var commentLabels: List<String>? = null
    var commentDesc: String? = null
    /**
     * TaskRecord.hasPaymentType treats any non-null value other than 2 as present.
     */
    var payType: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskRecordFormData) return false
        if (key != other.key) return false
        if (commentStar != other.commentStar) return false
        if (timeoutComment != other.timeoutComment) return false
        if (imgUrls != other.imgUrls) return false
        if (commentLabels != other.commentLabels) return false
        if (commentDesc != other.commentDesc) return false
        if (payType != other.payType) return false
        return true
    }

    /**
     * Mirrors equals field for field, using 0 for null, so equal form data always hashes alike.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (commentStar?.hashCode() ?: 0)
        result = 31 * result + (timeoutComment?.hashCode() ?: 0)
        result = 31 * result + (imgUrls?.hashCode() ?: 0)
        result = 31 * result + (commentLabels?.hashCode() ?: 0)
        result = 31 * result + (commentDesc?.hashCode() ?: 0)
        result = 31 * result + (payType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TaskRecordFormData(key=$key, commentStar=$commentStar, timeoutComment=$timeoutComment, imgUrls=$imgUrls, commentLabels=$commentLabels, commentDesc=$commentDesc, payType=$payType)"
    }


}
