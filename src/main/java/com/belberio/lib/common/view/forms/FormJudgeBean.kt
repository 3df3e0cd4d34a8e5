/*
 * A serializable pair of a mutable selection flag and a fixed index.
 */
package com.belberio.lib.common.view.forms

import java.io.Serializable

data class FormJudgeBean(
    var isSelect: Boolean,
    val index: Int,
) : Serializable
