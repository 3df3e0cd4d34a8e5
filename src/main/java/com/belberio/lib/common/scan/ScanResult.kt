/*
 * Serializable scan outcome that pairs a private numeric code with text content; equality, hashing
 * and toString all use both fields, so two results match only when both agree.
 */
package com.belberio.lib.common.scan

import java.io.Serializable

class ScanResult(private val code: Int, val content: String) : Serializable {


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScanResult) return false

    if (code != other.code) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    var result = code
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    return "[${code} ${content}]"
  }

}
