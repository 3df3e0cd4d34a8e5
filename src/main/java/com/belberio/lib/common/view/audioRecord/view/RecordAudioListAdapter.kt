/*
 * Binds each AudioRecordListItemModel to the RecordAudioPlayView in one audio_record_play_item
 * row.
 */
package com.belberio.lib.common.view.audioRecord.view

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import app.binding.AudioRecordPlayBinding
import ui.loadmore.BindingLoadMoreAdapter
import com.belberio.evrotix.R

class RecordAudioListAdapter(private val operationListener: AudioRecordOperationListener) :
    BindingLoadMoreAdapter<AudioRecordPlayBinding, AudioRecordListItemModel>(R.layout.audio_record_play_item) {

    override fun convert(
        holder: BaseDataBindingHolder<AudioRecordPlayBinding>,
        item: AudioRecordListItemModel
    ) {
        // Rows are recycled, so the shared listener is set again on every bind before the new
        // item's data is applied.
        val playView = holder.dataBinding?.audioPlayView
        playView?.setOperationListener(operationListener)

        holder.dataBinding?.let {
            it.audioPlayView?.setData(item)
        }
    }
}
