package com.belberio.lib.common.view.audioRecord.manager

import java.io.Serializable

/** 录音弹框数据模型 */
data class AudioRecordDialogConfig(
  val headerTitle: String? = null,
  val content: String? = null,
  val leftButtonText: String? = null,
  val rightButtonText: String? = null,
  val singleButtonText: String? = null,
) : Serializable
