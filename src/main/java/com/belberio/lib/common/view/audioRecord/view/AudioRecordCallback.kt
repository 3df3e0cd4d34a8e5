/*
 * Hooks a host implements to react to the audio record list: only onItemAction is required, while
 * the defaults accept every item, ignore recording changes, return false for a new record and send
 * one fixed tracking event.
 */
package com.belberio.lib.common.view.audioRecord.view

import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.report.ReportManager

abstract class AudioRecordCallback {
    abstract fun onItemAction(newItem: AudioRecordListItemModel)
    open fun checkItem(item: AudioRecordListItemModel): Boolean = true
    open fun onRecordingChanged(isRecording: Boolean) {}
    open fun onNewRecord(
        data: List<AudioRecordListItemModel>,
        adapter: RecordAudioListAdapter,
        newRecord: AudioRecordListItemModel
    ): Boolean = false

    open fun reportClick() {
        ReportManager.trackEventWithApplication("X03001006")
    }
}
