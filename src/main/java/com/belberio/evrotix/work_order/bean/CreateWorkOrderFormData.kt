/*
 * Holds the description of a new work order's problem with optional detail: image and audio links,
 * classification type, desired service time, problem type, position and urgency. Only problemDesc
 * is non-null; imgUrls may be null but has no default, so callers must always pass it, while the
 * other six default to null. Instances are immutable and compare by value over all eight fields.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

/**
 * 创建工单的请求数据
 */
class CreateWorkOrderFormData(
    private val problemDesc: String,
    private val imgUrls: List<String>?,
    private val classifyType: Int? = null,
    private val expectServiceTime: String? = null,
    private val problemTypeId: String? = null,
    private val positionId: String? = null,
    private val audioUrl: String? = null,
    private val emergencyDegree: Int? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateWorkOrderFormData) return false

        if (problemDesc != other.problemDesc) return false
        // List equality makes the same image links in another order unequal.
        if (imgUrls != other.imgUrls) return false
        if (classifyType != other.classifyType) return false
        if (expectServiceTime != other.expectServiceTime) return false
        if (problemTypeId != other.problemTypeId) return false
        if (positionId != other.positionId) return false
        if (audioUrl != other.audioUrl) return false
        if (emergencyDegree != other.emergencyDegree) return false

        return true
    }

    override fun hashCode(): Int {
        // problemDesc seeds the hash; each absent optional adds 0, keeping the hash consistent
        // with equals.
        var result = problemDesc.hashCode()
        result = 31 * result + (imgUrls?.hashCode() ?: 0)
        result = 31 * result + (classifyType?.hashCode() ?: 0)
        result = 31 * result + (expectServiceTime?.hashCode() ?: 0)
        result = 31 * result + (problemTypeId?.hashCode() ?: 0)
        result = 31 * result + (positionId?.hashCode() ?: 0)
        result = 31 * result + (audioUrl?.hashCode() ?: 0)
        result = 31 * result + (emergencyDegree?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateWorkOrderFormData(problemDesc=$problemDesc, imgUrls=$imgUrls, classifyType=$classifyType, expectServiceTime=$expectServiceTime, problemTypeId=$problemTypeId, positionId=$positionId, audioUrl=$audioUrl, emergencyDegree=$emergencyDegree)"
    }


}
