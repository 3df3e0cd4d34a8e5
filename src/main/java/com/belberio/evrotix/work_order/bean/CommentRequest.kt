/*
 * Pairs a task id with its comment form as one request, so its equality also rests on
 * CommentFormData's own equals.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

/**
 * 评论请求内容
 * @property  taskId String
 * @property  formData CommentFormData
 */
class CommentRequest(
    private val taskId: String,
    private val formData: CommentFormData,
) : Serializable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommentRequest) return false

    if (taskId != other.taskId) return false
    if (formData != other.formData) return false

    return true
  }

  override fun hashCode(): Int {
    // Both fields are non-null, so their hashes are taken directly without a 0 fallback.
    var result = taskId.hashCode()
    result = 31 * result + formData.hashCode()
    return result
  }

  override fun toString(): String {
    return "CommentRequest(taskId=$taskId, formData=$formData)"
  }


}
