/*
 * Holds a rating form of a star score, optional labels and optional text, compared and hashed by
 * value over all three.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class CommentFormData(
    private val commentStar: Int,
    private val commentLabels: List<String>?,
    private val commentDesc: String?
) : Serializable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CommentFormData) return false

    if (commentStar != other.commentStar) return false
    if (commentLabels != other.commentLabels) return false
    if (commentDesc != other.commentDesc) return false

    return true
  }

  override fun hashCode(): Int {
    // The star count seeds the hash; nulls add 0, so 5 stars with no labels or text hash to 5 * 31
    // * 31 = 4805.
    var result = commentStar
    result = 31 * result + (commentLabels?.hashCode() ?: 0)
    result = 31 * result + (commentDesc?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CommentFormData(commentStar=$commentStar, commentLabels=$commentLabels, commentDesc=$commentDesc)"
  }


}
