/*
 * Serializable aggregate that groups a work order's current task, its form data, its task records
 * and an asset under one id. Equality and hashing delegate to each member's own equals and
 * hashCode, so comparing two details walks the nested task and every record.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class WorkOrderDetail : Serializable {
    var workOrderId: String? = null
    var asset: Asset? = null
    var task: Task? = null
    var formData: WorkOrderDetailFormData? = null
    /**
     * The records are compared position by position, so the same records in another order make two
     * details unequal.
     */
    var taskRecords: List<TaskRecord>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkOrderDetail) return false
        if (workOrderId != other.workOrderId) return false
        if (asset != other.asset) return false
        if (task != other.task) return false
        if (formData != other.formData) return false
        if (taskRecords != other.taskRecords) return false
        return true
    }

    /**
     * Nested objects are hashed fully each call, so hashing a detail with many records costs a
     * pass over all of them.
     */
    override fun hashCode(): Int {
        var result = workOrderId?.hashCode() ?: 0
        result = 31 * result + (asset?.hashCode() ?: 0)
        result = 31 * result + (task?.hashCode() ?: 0)
        result = 31 * result + (formData?.hashCode() ?: 0)
        result = 31 * result + (taskRecords?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkOrderDetail(workOrderId=$workOrderId, asset=$asset, task=$task, formData=$formData, taskRecords=$taskRecords)"
    }


}
