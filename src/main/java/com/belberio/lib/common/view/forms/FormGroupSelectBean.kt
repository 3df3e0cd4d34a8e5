package com.belberio.lib.common.view.forms

import java.io.Serializable

// fixme: Serializable 序列化请替换为 Parcelable
data class FormGroupSelectBean(
  var isSelect: Boolean, val name: String, val data: Any?
) : Serializable
