/*
 * Shows a bottom-anchored, full-width dialog for picking a visit time range as a start hour and an
 * end hour on a two-column wheel. The left column lists whole hours from startMinHour to
 * startMaxHour. The right column is rebuilt whenever the start changes and always offers the two
 * hours after it. When the visit date is today, starts earlier than the current hour are skipped,
 * both initially and when the wheel moves onto one. Save reads both selected indices, rebuilds the
 * end options, checks the range and passes the hours and a display text to onSelected before
 * dismissing.
 */
package com.belberio.lib.common.view.bottomSheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TimeWheelBinding
import com.belberio.lib.common.R
import ui.view.setDebouncedClickListener
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

class TimeRangeBottomSheet(private val context: Context) {

    private val dialog: Dialog by lazy {
        Dialog(context, R.style.Dialog_FullWidth)
    }

    private val binding: TimeWheelBinding by lazy {
        TimeWheelBinding.inflate(LayoutInflater.from(context))
    }

    fun show(
        title        : String? = null,
        saveText     : String? = null,
        hintText     : String? = null,
        startMinHour : Int    = 0,
        startMaxHour : Int    = 23,
        defaultStartHour: Int? = null,
        defaultEndHour  : Int? = null,
        visitDate    : Calendar? = null,
        onSelected   : (Int, Int, String) -> Unit
    ) {
        binding.tvTitle.text = title ?: context.getString(R.string.visit_time_range_title)
        binding.tvSave.text = saveText ?: context.getString(R.string.visit_time_range_confirm)
        binding.tvHint.text = hintText ?: context.getString(R.string.visit_time_range_hint)

        // True only when visitDate has the same year and day of year as now; a null visitDate
        // counts as not today.
        val isVisitsToday = visitDate?.let {
            val today = Calendar.getInstance()
            it.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    it.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        } ?: false

        val hours = (startMinHour..startMaxHour).toList()

        // Left labels use "%02d : 00" with spaces around the colon, e.g. 8 becomes "08 : 00",
        // unlike formatHour's "08:00".
        val leftLabels = hours.map { h -> String.format(Locale.getDefault(), "%02d : 00", h) }
        // With no default, the start is the current hour of the day.
        val defaultStart = defaultStartHour ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // First hour in range that has not yet passed today, or the last hour if none
        fun firstSelectableHour(): Int {
            // Scanning starts at the later of startMinHour and now, e.g. range 8..20 at 14:xx
            // yields 14; at 22:xx the range 22..20 is empty, so the result is 20.
            val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            return (max(startMinHour, currentHour)..startMaxHour)
                .firstOrNull { !isPastHour(it) } ?: startMaxHour
        }
        val effectiveStart = if (isVisitsToday && isPastHour(defaultStart)) {
            firstSelectableHour()
        } else {
            defaultStart.coerceIn(startMinHour, startMaxHour)
        }
        // If the start is not in the list, such as when startMinHour exceeds startMaxHour, index 0
        // is used.
        val defaultStartIdx = hours.indexOf(effectiveStart).coerceAtLeast(0)

        // End options are one and two hours after the start, with a next-day marker when wrapping past midnight
        fun buildEndOptions(startHour: Int): List<Triple<Int, String, Int>> {
            // Wraps past midnight, e.g. start 23 gives 0 and 1, both with day offset 1.
            val h1 = (startHour + 1) % 24
            val h2 = (startHour + 2) % 24
            val (label1, day1) = getNextDayInfo(startHour, 1)
            val (label2, day2) = getNextDayInfo(startHour, 2)

            return listOf(
                Triple(h1, label1, day1),
                Triple(h2, label2, day2)
            )
        }

        fun populateRightColumn(leftIdx: Int) {
            // An out-of-range index leaves the right column unchanged.
            val leftHour = hours.getOrNull(leftIdx) ?: return
            val endOptions = buildEndOptions(leftHour)
            binding.timeWheel.setRightItems(
                endOptions.map { formatHour(it.first) },
                endOptions.map { it.second }
            )
            // Picks the option equal to defaultEndHour, e.g. start 10 with default end 12 selects
            // index 1; no match or null falls back to index 0.
            val rightIdx = defaultEndHour
                ?.let { hEnd -> endOptions.indexOfFirst { it.first == hEnd } }
                ?.takeIf { it >= 0 } ?: 0
            binding.timeWheel.setRightSelected(rightIdx)
        }

        binding.timeWheel.setLeftItems(leftLabels)
        // The right column is filled for the initial start before the left selection is applied.
        populateRightColumn(defaultStartIdx)
        binding.timeWheel.setLeftSelected(defaultStartIdx)

        binding.timeWheel.setOnLeftSelectedChanged { selectedLeftIdx ->
            val selectedHour = hours.getOrNull(selectedLeftIdx) ?: return@setOnLeftSelectedChanged
            // A past hour on today's date is replaced by the first selectable hour, and both
            // columns move there.
            if (isVisitsToday && isPastHour(selectedHour)) {
                val nextAvailableHour = firstSelectableHour()
                val nextAvailableIdx = hours.indexOf(nextAvailableHour).coerceAtLeast(0)

                populateRightColumn(nextAvailableIdx)
                binding.timeWheel.setLeftSelected(nextAvailableIdx)
                return@setOnLeftSelectedChanged
            }
            populateRightColumn(selectedLeftIdx)
        }

        // The range may wrap past midnight and must last between one and two hours
        fun isValidRange(startHour: Int, endHour: Int): Boolean {
            val startMinutes = startHour * 60
            // An end at or before the start is treated as next day, e.g. 23 to 1 gives 1500 − 1380
            // = 120 minutes, which is accepted.
            val endMinutes =
                if (endHour <= startHour) endHour * 60 + 24 * 60
                else endHour * 60
            val duration = endMinutes - startMinutes
            return duration in 60..120
        }

        binding.tvSave.setDebouncedClickListener {
            val leftHour = hours.getOrNull(binding.timeWheel.getLeftSelectedIndex()) ?: return@setDebouncedClickListener
            // End options are rebuilt from the selected start so the right index matches the list
            // shown by populateRightColumn.
            val (endHour, _, dayOffset) = buildEndOptions(leftHour).getOrNull(binding.timeWheel.getRightSelectedIndex())
                ?: return@setDebouncedClickListener

            if (!isValidRange(leftHour, endHour)) {
                android.widget.Toast.makeText(
                    context,
                    context.getString(R.string.visit_time_range_error),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                return@setDebouncedClickListener
            }

            // 组装完整显示文本，如：10:00–11:00(次日)
            val startFormatted = formatHour(leftHour)
            val endFormatted = formatHour(endHour)

            // The next-day marker is added when the chosen end option has a day offset of 1.
            val fullText = if (dayOffset > 0) {
                "$startFormatted–$endFormatted(次日)"
            } else {
                "$startFormatted–$endFormatted"
            }

            onSelected(leftHour, endHour, fullText)
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.create()
        dialog.show()

        // Gravity and layout are set once the dialog has been shown, anchoring it to the bottom at
        // full width.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    /**
     * Compares only against the current hour of the day and ignores the date, so callers check
     * isVisitsToday first.
     */
    private fun isPastHour(hour: Int): Boolean = hour < Calendar.getInstance()[Calendar.HOUR_OF_DAY]

    private fun getNextDayInfo(startHour: Int, offset: Int): Pair<String, Int> {
        // Offset is 1 when start plus offset reaches 24, e.g. start 22 with offset 2 gives 24, so
        // the result is the marker and 1.
        val dayOffset = if (startHour + offset >= 24) 1 else 0
        return (if (dayOffset > 0) "(次日)" else "") to dayOffset
    }

    private fun formatHour(hour: Int): String =
        String.format(Locale.getDefault(), "%02d:00", hour)
}
