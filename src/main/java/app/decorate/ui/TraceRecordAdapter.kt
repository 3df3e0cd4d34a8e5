package app.decorate.ui

import android.widget.CheckedTextView
import app.decorate.resources.LayoutIds
import app.decorate.resources.ResourceIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.decorate.bean.TraceInfoRecord
import ui.loadmore.LoadMoreAdapter

class TraceRecordAdapter : LoadMoreAdapter<TraceInfoRecord>(LayoutIds.traceRecordItem) {
    override fun convert(holder: BaseViewHolder, item: TraceInfoRecord) {
        // Only the first record is checked. The top line is hidden on the first record, and the
        // bottom line shows only when another record follows, so the lines join into one timeline.
        holder.getView<CheckedTextView>(ResourceIds.traceCheck).isChecked = item.isFirst()
        holder.setVisible(ResourceIds.traceLineTop, item.isNotFirst())
        holder.setVisible(ResourceIds.traceLineBottom, item.hasNext())
        // The name's text colour is taken from traceIconRes.
        holder.setText(ResourceIds.traceName, item.traceName)
            .setTextColorRes(ResourceIds.traceName, item.getTraceIconRes())
            .setText(ResourceIds.traceTime, item.time)
            .setGone(ResourceIds.traceMore, !item.isViewShown())
    }

}
