/*
 * The adapter keeps no copy of the data: both the row count and each row read
 * MessageRecord.instance.messages on every call. Changes to that shared list appear only after a
 * notify call on this adapter.
 */
package com.belberio.lib.message

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the recorded push messages of MessageRecord, one text row each, in arrival order.
 */
class MessageRecordAdapter : RecyclerView.Adapter<MessageRecordAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(24, 16, 24, 16)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Position indexes the same list that getItemCount sized.
        holder.textView.text = MessageRecord.instance.messages[position]
    }

    override fun getItemCount() = MessageRecord.instance.messages.size
}
