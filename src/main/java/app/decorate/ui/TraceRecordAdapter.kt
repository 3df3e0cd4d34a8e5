/*
 * Draws each TraceInfoRecord as a timeline step. The first record is checked and has no top
 * connector, the bottom connector appears only when another record follows, and traceMore is
 * hidden unless isViewShown is true.
 */
package app.decorate.ui

import android.widget.CheckedTextView
import com.belberio.evrotix.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.decorate.bean.TraceInfoRecord
import ui.loadmore.LoadMoreAdapter

class TraceRecordAdapter : LoadMoreAdapter<TraceInfoRecord>(R.layout.trace_record_item) {
    override fun convert(holder: BaseViewHolder, item: TraceInfoRecord) {
        holder.getView<CheckedTextView>(R.id.traceCheck).isChecked = item.isFirst()
        holder.setVisible(R.id.traceLineTop, item.isNotFirst())
        holder.setVisible(R.id.traceLineBottom, item.hasNext())
        holder.setText(R.id.traceName, item.traceName)
            .setTextColorRes(R.id.traceName, item.getTraceIconRes())
            .setText(R.id.traceTime, item.time)
            .setGone(R.id.traceMore, !item.isViewShown())
    }

}
