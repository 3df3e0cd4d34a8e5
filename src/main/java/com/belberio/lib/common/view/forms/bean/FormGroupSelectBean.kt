/*
 * Serializable selectable entry that pairs a display name with an arbitrary payload.
 */
package com.belberio.lib.common.view.forms.bean

import java.io.Serializable

data class FormGroupSelectBean(var isSelect: Boolean, val name: String, val data: Any?) :
    Serializable
