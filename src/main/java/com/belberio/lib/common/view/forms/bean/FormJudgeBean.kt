/*
 * Serializable selection flag tied to an integer index.
 */
package com.belberio.lib.common.view.forms.bean

import java.io.Serializable

data class FormJudgeBean(var isSelect: Boolean, val index: Int) : Serializable
