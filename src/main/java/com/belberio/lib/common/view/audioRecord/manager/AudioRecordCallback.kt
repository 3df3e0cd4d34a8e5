/*
 * Receives recording state changes, progress, input level and seek events, and supplies the File
 * the recording is written to.
 */
package com.belberio.lib.common.view.audioRecord.manager

import android.net.Uri
import java.io.File

interface AudioRecordCallback {

  /** 录制开始 */
  fun onRecordStart()

  /** 录制暂停 */
  fun onRecordPause()

  /** 录制进度改变 */
  fun onRecordProgress(uri: Uri, mills: Long)

  fun onRecordResume()

  fun onRecordStop()

  fun onRecordCancel()

  /** 录制删除 */
  fun onRecordDelete()

  fun getRecordFile(): File

  /** 录音音量变化 */
  fun onLevelChanged(level: Int)

  /** 跳转到指定位置 */
  fun onSeek(position: Int)
}
