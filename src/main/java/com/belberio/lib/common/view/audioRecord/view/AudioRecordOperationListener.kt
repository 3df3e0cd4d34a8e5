/*
 * Events a RecordAudioPlayView reports for its item, with RecordAudioListAdapter giving the same
 * listener to every row; only onProgress has an empty default, so implementers must supply the
 * other four.
 */
package com.belberio.lib.common.view.audioRecord.view

import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel

interface AudioRecordOperationListener {
    fun onStop(item: AudioRecordListItemModel, view: RecordAudioPlayView)
    fun onPause(item: AudioRecordListItemModel, view: RecordAudioPlayView)
    fun onPlay(item: AudioRecordListItemModel, view: RecordAudioPlayView)
    fun onDelete(item: AudioRecordListItemModel)
    fun onProgress(prgress: Int?) {}
}
