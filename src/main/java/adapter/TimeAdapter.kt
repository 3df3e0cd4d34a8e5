/*
 * Shows start times as checkable half-hour ranges, one of which can be selected;
 * setSelectedPosition stores the chosen position and redraws every row, and convert checks a row
 * only when its position matches.
 */
package adapter

import android.widget.CheckedTextView
import com.belberio.evrotix.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The half-hour slots of one day in the booking sheet; the selected slot is checked.
 */
class TimeAdapter(data: MutableList<LocalDateTime>) : BaseQuickAdapter<LocalDateTime, BaseViewHolder>(R.layout.item_book_time, data) {

    /**
     * -1 matches no row, so nothing is checked at first.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: LocalDateTime) {
        val view = holder.getView<CheckedTextView>(R.id.time_text)
        // An item at 09:00 renders as "09:00-09:30"; the dash comes from the end pattern, not the
        // start one.
        view.text = item.format(format) + item.plusMinutes(30).format(end)
        view.isChecked = holder.bindingAdapterPosition == selectedPosition
    }

    private companion object {
        val format: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val end: DateTimeFormatter = DateTimeFormatter.ofPattern("-HH:mm")
    }
}
