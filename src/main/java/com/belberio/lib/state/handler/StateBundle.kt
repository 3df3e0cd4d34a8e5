/*
 * Serializable value with an empty flag, a mode, and an optional message and code read through
 * getters.
 */
package com.belberio.lib.state.handler

import java.io.Serializable

data class StateBundle(
  val isEmpty: Boolean,
  val mode: Int,
  private val isRequest: Boolean = false,
  private val message: String? = null,
  private val bizCode: Int = 0,
) : Serializable {

  fun getBizCode() = this.bizCode
  fun getMessage() = this.message
}
