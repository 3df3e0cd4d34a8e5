/*
 * On construction, builds a flat list of CalendarEntity cells for 25 months, from 12 months before
 * the current month to 12 after. The list is shown in a seven-column grid where each month title
 * spans a whole row. The selection lives in startDate and endDate. Taps reach onDayClicked through
 * CalendarAdapter, which updates them, calls the start or range listener and rebinds every cell so
 * TextHolder recolours them. setSelectedRange and clearSelection change the same fields without
 * calling the listeners.
 */
package com.belberio.rangedatepicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Month-by-month calendar, a year back to a year ahead of today, where a tap picks the start and a
 * second tap on a later day the end of a range.
 */
class CalendarPicker(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    enum class SelectionMode { RANGE }

    private var mode = SelectionMode.RANGE
    private val items = ArrayList<CalendarEntity>()
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var onStartSelected: ((Date, String) -> Unit)? = null
    private var onRangeSelected: ((Date, Date, String, String) -> Unit)? = null
    private val labelFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    val selectedDate: Pair<Date?, Date?>
        get() = Pair(startDate, endDate)

    init {
        // The month is set to midnight on the 1st, so every Day date built from it is at 00:00.
        val month = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MONTH, -12)
        }
        repeat(25) {
            items.add(CalendarEntity.Month(SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.time)))
            // SUNDAY is 1, so a month starting on a Wednesday (4) gets 3 blank cells, and its 1st
            // lands in the fourth column. Weeks start on Sunday.
            repeat(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { items.add(CalendarEntity.Empty) }
            val day = month.clone() as Calendar
            // Days are added until the clone rolls into the next month, giving 28 to 31 day cells.
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                items.add(CalendarEntity.Day(day.time, day.get(Calendar.DAY_OF_MONTH).toString()))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            month.add(Calendar.MONTH, 1)
        }
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Month titles take all 7 spans, so each month starts on a new row.
                override fun getSpanSize(position: Int) = if (items[position] is CalendarEntity.Month) 7 else 1
            }
        }
        adapter = CalendarAdapter()
    }

    fun setMode(mode: SelectionMode) {
        this.mode = mode
    }

    /**
     * The listener is told at once, as the days are already laid out.
     */
    fun setOnDateReadyListener(listener: CalendarPickerListener?) {
        // The listener is not stored; it is called once, here, with this picker.
        listener?.onCalendarPicked(this)
    }

    fun setOnStartSelectedListener(listener: (Date, String) -> Unit) {
        onStartSelected = listener
    }

    fun setOnRangeSelectedListener(listener: (Date, Date, String, String) -> Unit) {
        onRangeSelected = listener
    }

    /**
     * Ends are drawn only where a day cell's Date equals start or end exactly. Dates with a time
     * of day mark no end cell.
     */
    fun setSelectedRange(start: Date, end: Date) {
        startDate = start
        endDate = end
        adapter?.notifyDataSetChanged()
    }

    fun clearSelection() {
        startDate = null
        endDate = null
        adapter?.notifyDataSetChanged()
    }

    fun scrollToDate(date: Date) {
        val label = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date)
        // Looks up the month title with the same yyyy年MM月 label. A date outside the 25 months
        // matches none, and nothing scrolls.
        val index = items.indexOfFirst { it is CalendarEntity.Month && it.label == label }
        if (index >= 0) {
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }

    private fun onDayClicked(day: CalendarEntity.Day) {
        val start = startDate
        // A tap starts a new range if no start is set, if a range is already complete, or if the
        // day is before the start; otherwise it ends the range. E.g. tap the 5th, then the 10th:
        // the range is 5–10, and a third tap on the 12th starts over. Tapping the start day again
        // gives a one-day range.
        if (start == null || endDate != null || day.date.before(start)) {
            startDate = day.date
            endDate = null
            onStartSelected?.invoke(day.date, labelFormat.format(day.date))
        } else {
            endDate = day.date
            onRangeSelected?.invoke(start, day.date, labelFormat.format(start), labelFormat.format(day.date))
        }
        adapter?.notifyDataSetChanged()
    }

    private class TextHolder(view: TextView, private val picker: CalendarPicker) : CalendarItemHolder(view) {
        override fun bind(item: CalendarEntity, actionListener: (CalendarEntity, Int) -> Unit) {
            val text = itemView as TextView
            when (item) {
                is CalendarEntity.Month -> text.text = item.label
                is CalendarEntity.Day -> {
                    text.text = item.label
                    val start = picker.startDate
                    val end = picker.endDate
                    val isEnd = item.date == start || item.date == end
                    // Only days strictly between start and end get the light fill. The two ends
                    // get the dark fill and white text.
                    val inRange = start != null && end != null && item.date.after(start) && item.date.before(end)
                    text.setBackgroundColor(if (isEnd) Color.parseColor("#1E88E5") else if (inRange) Color.parseColor("#BBDEFB") else Color.TRANSPARENT)
                    text.setTextColor(if (isEnd) Color.WHITE else Color.parseColor("#212121"))
                    text.setOnClickListener { actionListener(item, bindingAdapterPosition) }
                }
                CalendarEntity.Empty -> Unit
            }
        }
    }

    private inner class CalendarAdapter : Adapter<CalendarItemHolder>() {
        override fun getItemCount() = items.size

        /**
         * The view types are 0 for a month title, 1 for a day and 2 for a blank, and
         * onCreateViewHolder depends on these numbers.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is CalendarEntity.Month -> 0
            is CalendarEntity.Day -> 1
            CalendarEntity.Empty -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemHolder {
            if (viewType == 2) {
                return NoOpCalendarItemHolder(View(parent.context))
            }
            val text = TextView(parent.context).apply {
                gravity = if (viewType == 0) Gravity.START else Gravity.CENTER
                val padding = (10 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return TextHolder(text, this@CalendarPicker)
        }

        override fun onBindViewHolder(holder: CalendarItemHolder, position: Int) {
            // The position argument is ignored, and only Day cells react to taps.
            holder.bind(items[position]) { item, _ -> if (item is CalendarEntity.Day) onDayClicked(item) }
        }
    }
}
