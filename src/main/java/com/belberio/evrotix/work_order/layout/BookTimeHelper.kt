/*
 * Drives a bottom-sheet picker of half-hour booking slots spread over three consecutive days.
 * updateView parses an opening window, rebuilds each day tab's slot list, sends a hint and an
 * initial selection to the ResultListener, and restores any preselected slot. show only records
 * the preselected text and opens the sheet. The three day buttons swap which list the shared
 * TimeAdapter displays, and tapping a row reports that range and closes the sheet. The bounds, day
 * lists, preselectedTime and selectedResult are shared state, so the lists hold nothing until
 * updateView has run.
 */
package com.belberio.evrotix.work_order.layout

import adapter.TimeAdapter
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.evrotix.work_order.DrawableResources
import com.belberio.evrotix.work_order.StringResources
import com.belberio.lib.common.text.CustomerUrlSpan
import com.belberio.lib.utils.Logger
import app.workorder.binding.ThreeButtonListBinding
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener
import app.util.InputUtil

class BookTimeHelper(val context: Context, private val onResult: ResultListener) {

    /**
     * Receives the hint built by updateView and every chosen range, whether it comes from
     * updateView's restore step or from a row tap.
     */
    interface ResultListener {
        fun onHint(canBook: Boolean, text: CharSequence?)
        fun onResult(result: String?)
    }

    /**
     * Set by initBookTime: text not in H:mm or HH:mm form becomes LocalTime.MAX for the start and
     * LocalTime.MIN for the end, so after the first updateView neither bound is null.
     */
    private var startTime: LocalTime? = null
    private var endTime: LocalTime? = null

    /**
     * The last range sent to onResult, as yyyy-MM-dd HH:mm-HH:mm. It is cleared and recomputed on
     * every updateView.
     */
    var selectedResult: String? = null
        private set

    /** 外部传入的已选时间 */
    private var preselectedTime: String? = null

    /**
     * Inflated without a parent on first use, which happens in init when the buttons and the list
     * are wired up.
     */
    private val binding: ThreeButtonListBinding by lazy {
        ThreeButtonListBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Built on first use. The cast requires context to be a LifecycleOwner, or it throws
     * ClassCastException at that point.
     */
    private val dialog: MaterialDialog by lazy {
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .title(StringResources.bookTimeTitle)
            .customView(view = binding.root)
            .lifecycleOwner(context as LifecycleOwner)
    }

    /**
     * Slot starts for the three tabs, refilled in place by initBookTime. Day 2 and day 3 hold
     * every computed slot, while day 1 drops slots that have already begun.
     */
    private val day1Times = mutableListOf<LocalDateTime>()
    private val day2Times = mutableListOf<LocalDateTime>()
    private val day3Times = mutableListOf<LocalDateTime>()

    /**
     * A row tap marks the row, then stores and reports the range of the item at that position in
     * the adapter's current list, so the date comes from whichever tab is showing.
     */
    private val adapter: TimeAdapter by lazy {
        TimeAdapter(mutableListOf()).apply {
            setOnItemClickListener { _, _, position ->
                Logger.e("BookTimeHelper", "setOnItemClickListener:$position")
                setSelectedPosition(position)
                selectedResult = formatRange(getItem(position))
                onResult.onResult(selectedResult)
                dialog.dismiss()
            }
        }
    }

    init {
        // A button acts only if it is not already selected. It makes itself the only selected tab,
        // loads its day's list and reselects the row whose formatted range equals preselectedTime.
        // indexOf gives -1 when nothing matches.
        binding.firstButton.setDebouncedClickListener {
            if (!binding.firstButton.isSelected) {
                binding.firstButton.isSelected = true
                binding.secondButton.isSelected = false
                binding.thirdButton.isSelected = false

                adapter.setList(day1Times)
                // The match needs the full range text: a value ending in ' 09:30-10:00' finds the
                // 09:30 slot, while one ending in ' 09:30' alone finds nothing.
                val defaultPos = day1Times.map { formatRange(it) }.indexOf(preselectedTime)
                adapter.setSelectedPosition(defaultPos)
            }
        }

        binding.secondButton.setDebouncedClickListener {
            if (!binding.secondButton.isSelected) {
                binding.firstButton.isSelected = false
                binding.secondButton.isSelected = true
                binding.thirdButton.isSelected = false

                adapter.setList(day2Times)
                val defaultPos = day2Times.map { formatRange(it) }.indexOf(preselectedTime)
                adapter.setSelectedPosition(defaultPos)
            }
        }

        binding.thirdButton.setDebouncedClickListener {
            if (!binding.thirdButton.isSelected) {
                binding.firstButton.isSelected = false
                binding.secondButton.isSelected = false
                binding.thirdButton.isSelected = true

                adapter.setList(day3Times)
                val defaultPos = day3Times.map { formatRange(it) }.indexOf(preselectedTime)
                adapter.setSelectedPosition(defaultPos)
            }
        }

        // Vertical list with dividers. The divider drawable is applied only if the resource
        // resolves.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                ContextCompat.getDrawable(context, DrawableResources.listDivider)?.let { setDrawable(it) }
            })
        binding.recyclerView.adapter = adapter
    }

    /**
     * 显示时间选择弹窗
     * @param defaultTime 已选时间，用于恢复列表中的选中项
     */
    fun show(defaultTime: String?) {
        // This is only the restore target for later tab clicks. Selection in the list is restored
        // by updateView's defaultTime.
        preselectedTime = defaultTime
        dialog.show()
    }

    /**
     * 解析时间字符串（取前 16 位，格式 yyyy-MM-dd HH:mm）为 LocalDateTime，失败时返回 null
     */
    fun String.parseBookTime(): LocalDateTime? {
        return try {
            // take(16) keeps just the start of a range string, so text ending in ' 09:30-10:00'
            // parses as 09:30. Shorter or malformed text throws, which yields null.
            LocalDateTime.parse(take(16), dateTimeFormatter)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断指定时间是否为未来时间（晚于当前时间）
     */
    fun isUpcoming(bookTime: String?): Boolean {
        // Null or unparseable text counts as not upcoming, and a time equal to now is also false.
        val target = bookTime?.parseBookTime() ?: return false
        return LocalDateTime.now().isBefore(target)
    }

    /**
     * 将LocalDateTime转换为“yyyy-MM-dd HH:mm-HH:mm”格式字符串
     */
    private fun formatRange(dateTime: LocalDateTime?): String {
        // The end is the start plus 30 minutes, shown as a time only, so a 23:30 slot renders as
        // 23:30-00:00 even though its end falls on the next day.
        return "${dateTime?.format(dateTimeFormatter)}${dateTime?.plusMinutes(30)?.format(offsetFormatter)}"
    }

    /**
     * Returns the slots outside the window. With start 08:00 and end 20:00 it yields 00:00–07:30
     * plus 20:00–23:30, 24 slots. With start 22:00 and end 06:00 it yields 06:00 through 21:30.
     * Equal bounds, or the invalid defaults MAX and MIN, give all 48 slots.
     */
    private fun computeAvailableTimes(): List<LocalTime> {
        val timeRange = mutableListOf<LocalTime>()
        if (startTime != null && endTime != null && startTime?.isBefore(endTime) == true) {
            // start < end
            timeRange.addAll(filterTimesInRange(LocalTime.MIN, startTime!!))
            timeRange.addAll(filterTimesInRange(endTime!!, LocalTime.MAX))
            Logger.e("BookTimeHelper", "start < end timeRange=$timeRange")
        } else if (startTime != null && endTime != null && startTime?.isAfter(endTime) == true) {
            // start > end
            timeRange.addAll(filterTimesInRange(endTime!!, startTime!!))
            Logger.e("BookTimeHelper", "start > end timeRange=$timeRange")
        } else {
            // start == end
            timeRange.addAll(filterTimesInRange(LocalTime.MIN, LocalTime.MAX))
            Logger.e("BookTimeHelper", "start == end timeRange=$timeRange")
        }
        return timeRange
    }

    /**
     * Forty-eight starts, from 00:00 to 23:30.
     */
    private fun generateHalfHourSlots(): List<LocalTime> {
        return (0..23).flatMap { hour -> listOf(LocalTime.of(hour, 0), LocalTime.of(hour, 30)) }
    }

    /**
     * A slot is kept when it starts at or after from and ends at or before to. With to at 08:00,
     * the 07:30 slot stays because it ends exactly at 08:00.
     */
    private fun filterTimesInRange(from: LocalTime, to: LocalTime): List<LocalTime> {
        return generateHalfHourSlots().filter { slot ->
            !slot.isBefore(from) && !getSlotEnd(slot).isAfter(to)
        }
    }

    private fun initBookTime(start: String?, end: String?) {
        // Only one or two digits, a colon and two digits are parsed. Text such as 25:00 passes the
        // pattern, but LocalTime.of then throws DateTimeException.
        startTime = if (InputUtil.matchesPattern("^\\d{1,2}:\\d{2}$", start, false)) start?.split(":")?.map { it.toInt() }
            .let { LocalTime.of(it?.get(0) ?: 0, it?.get(1) ?: 0) } else LocalTime.MAX

        endTime = if (InputUtil.matchesPattern("^\\d{1,2}:\\d{2}$", end, false)) end?.split(":")?.map { it.toInt() }
            .let { LocalTime.of(it?.get(0) ?: 0, it?.get(1) ?: 0) } else LocalTime.MIN


        // Truncated to the minute so that the comparisons and the atDate results line up with
        // whole slot times.
        var now = LocalDateTime.now().withSecond(0).withNano(0)
        Logger.e("BookTimeHelper", "initBookTime start=$startTime end=$endTime now=$now")

        val slots = computeAvailableTimes()
        val first = slots.firstOrNull()
        day1Times.clear()
        // When no slot is computed, all three day lists stay empty.
        if (first != null) {
            // Once now has reached the last slot, day 1 moves to tomorrow and keeps every slot, since
            // all of them start at or after midnight.
            if (!now.toLocalTime().isBefore(slots.last())) {
                // 今天已无可选时段，从次日开始
                now = getNextDayStart(now)
                day1Times.addAll(slots.filter { it.isAfter(now.toLocalTime()).or(!it.isBefore(now.toLocalTime())) }
                    .map { it.atDate(now.toLocalDate()) })
            } else {
                // The filter reduces to slot >= now plus one minute, which drops a slot that
                // starts right now: at 10:29 the list starts at 10:30, at 10:30 it starts at
                // 11:00.
                day1Times.addAll(slots.filter { it.isAfter(now.plusMinutes(1).toLocalTime()).or(!it.isBefore(now.plusMinutes(1).toLocalTime())) }
                    .map { it.atDate(now.toLocalDate()) })
            }
        }
        Logger.e("BookTimeHelper", "day1 from $day1Times ")

        // Day 2 and day 3 follow the possibly shifted now, so after the last slot of today the
        // tabs cover the next three days.
        val time2 = getNextDayStart(now)
        day2Times.clear()
        day2Times.addAll(slots.map { it.atDate(time2.toLocalDate()) })
        Logger.e("BookTimeHelper", "day2 from $day2Times")

        val time3 = getNextDayStart(time2)
        day3Times.clear()
        day3Times.addAll(slots.map { it.atDate(time3.toLocalDate()) })
        Logger.e("BookTimeHelper", "day3 from $day3Times")
    }

    private fun getSlotEnd(slot: LocalTime): LocalTime {
        // plusMinutes wraps at midnight, so for 23:30 the sum is not after the slot and
        // LocalTime.MAX is used as the end.
        return if (slot.plusMinutes(30).isAfter(slot)) slot.plusMinutes(30) else LocalTime.MAX
    }

    private fun getNextDayStart(now: LocalDateTime): LocalDateTime {
        // Seconds and nanos are already zero from initBookTime, so this lands on midnight of the
        // following day.
        return now.withHour(0).withMinute(0).plusDays(1)
    }

    /**
     * Runs updateView with every argument null. Both bounds then parse as invalid, all 48 slots
     * are offered, the fallback word replaces a link and no slot is restored.
     */
    fun refresh() {
        updateView()
    }

    /**
     * 恢复并更新 BottomSheet 的布局和状态。
     *
     */
    fun updateView(startTimeStr: String? = null,
                   endTimeStr: String? = null,
                   linkText: String? = null,
                   defaultTime: String? = null) {
        // 初始化时间
        initBookTime(startTimeStr, endTimeStr)

        // 更新提示语状态
        val current = LocalTime.now()
        // True only while the current time lies strictly inside the window. For a window crossing
        // midnight (start after end), either side counts. With the defaults MAX and MIN neither
        // test can pass, so it is false.
        val canBook = if (startTime?.isBefore(endTime) == true) {
            current.isAfter(startTime) && current.isBefore(endTime)
        } else {
            current.isAfter(startTime) || current.isBefore(endTime)
        }
        val timeHint = context.getString(StringResources.bookTimeHint)
        // The two bounds are formatted through LocalTime's toString, so 08:00 prints as 08:00
        // while LocalTime.MAX prints with seconds and nanoseconds.
        val baseText = String.format(timeHint, startTime, endTime)

        // The span covers exactly the appended link text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // added at either edge outside it. Without a link, a fixed word is appended instead.
        val summary: CharSequence = SpannableStringBuilder(baseText).apply {
            if (!linkText.isNullOrEmpty()) {
                val start = length
                val end = start + linkText.length
                append(linkText)
                setSpan(CustomerUrlSpan(linkText, ContextCompat.getColor(context, R.color.work_order_link)),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                append("物业")
            }
        }

        onResult.onHint(canBook, summary)

        // 更新底部 Tab 状态
        binding.firstButton.isSelected = false
        // Starts on day 1 with no selection. The when below may switch the list to day 2 or day 3.
        adapter.setList(day1Times)
        selectedResult = null
        val day1 = day1Times.getOrNull(0)
        if (day1 != null) {
            // Day 1 is labelled today or tomorrow, depending on whether initBookTime moved it past
            // today's last slot.
            if (day1.dayOfYear == LocalDateTime.now().dayOfYear) {
                binding.firstButton.text = "今天"
            } else {
                binding.firstButton.text = "明天"
            }
        }

        binding.secondButton.isSelected = false
        val day2 = day2Times.getOrNull(0)
        if (day2 != null) {
            binding.secondButton.text = day2.format(DateTimeFormatter.ofPattern("MM月dd日"))
        }

        binding.thirdButton.isSelected = false
        val day3 = day3Times.getOrNull(0)
        if (day3 != null) {
            binding.thirdButton.text = day3.format(DateTimeFormatter.ofPattern("MM月dd日"))
        }

        // Matching uses LocalDateTime equality, so a stored range restores when its start equals a
        // generated slot. A day-1 slot that has already started is no longer listed and falls
        // through to the default.
        val preselectedDateTime = defaultTime?.parseBookTime()

        // 恢复选中状态或取第一项
        val (pos: Int, defaultTime: LocalDateTime?) =
            when {
                preselectedDateTime != null && day1Times.contains(preselectedDateTime) -> {
                    binding.firstButton.isSelected = true
                    day1Times.indexOf(preselectedDateTime) to preselectedDateTime
                }

                preselectedDateTime != null && day2Times.contains(preselectedDateTime) -> {
                    val index = day2Times.indexOf(preselectedDateTime)
                    binding.secondButton.isSelected = true
                    adapter.setList(day2Times)
                    index to preselectedDateTime
                }

                preselectedDateTime != null && day3Times.contains(preselectedDateTime) -> {
                    val index = day3Times.indexOf(preselectedDateTime)
                    binding.thirdButton.isSelected = true
                    adapter.setList(day3Times)
                    index to preselectedDateTime
                }

                else -> {
                    // The fallback selects row 0 of day 1, and its range comes from a null item
                    // when day 1 is empty.
                    binding.firstButton.isSelected = true
                    0 to day1Times.getOrNull(0)
                }
            }

        // Reported even when nothing was preselected, so the listener always receives an initial
        // range after updateView.
        adapter.setSelectedPosition(pos)
        selectedResult = formatRange(defaultTime)
        onResult.onResult(selectedResult)
    }

    companion object {
        /**
         * Shared by parseBookTime and by the start half of formatRange. offsetFormatter carries
         * the leading dash that joins the end time.
         */
        private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        private val offsetFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("-HH:mm")
    }
}
