/*
 * Runs the form for creating an open invite and binds it to AddOpenInviteViewModel. initData
 * subscribes to the view model's streams for submit enablement, success, reason chips, loading and
 * validation errors. initView attaches input listeners and LiveData observers that write the
 * chosen values back as text. The date, weekday and time fields stay disabled and faded until a
 * chip sets selectedDay. The picker sheets push their results into the view model, and its
 * observers then refresh the text and field states. The door-access block is shown only when the
 * loaded config allows it for the selected chip id.
 */
package com.evrotix.home.view.visitor

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.view.bottomSheet.DateBottomSheet
import com.belberio.lib.common.view.bottomSheet.TimeRangeBottomSheet
import com.belberio.lib.common.view.bottomSheet.WeekdayBottomSheet
import com.belberio.lib.utils.extensions.collectIn
import com.google.android.material.chip.Chip
import com.evrotix.home.view.viewModel.AddOpenInviteViewModel
import com.evrotix.home.view.viewModel.ScheduleValidationError
import com.evrotix.home.view.viewModel.VisitTypeChipConfig
import app.util.ToastUtil
import com.belberio.evrotix.R
import ui.binding.AddOpenInviteBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import timeinterval.IntervalParser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opened through the ARouter path; a successful submit returns RESULT_OK to the caller before
 * finishing.
 */
@Route(path = "/home/go/add_open_invite")
class AddOpenInviteActivity : BaseActivity(), ActivityHost,ToolbarProvider {
    private val viewModel: AddOpenInviteViewModel by viewModels()

    override fun getToolbar(): Toolbar = binding.toolbar
    override fun getLayoutViews(): View {
        return binding.root
    }

    /**
     * Filled in initView with seven labels, Monday first, and handed to the weekday sheet; being
     * lateinit, reading it before initView runs throws.
     */
    private lateinit var weekDayFullLabels:List<String>

    /**
     * Inflated on first access, which can come from getLayoutViews or getToolbar; the view model
     * is attached to the layout binding here.
     */
    private val binding by lazy {
        AddOpenInviteBinding.inflate(layoutInflater).apply {
            setAddOpenInvite(this@AddOpenInviteActivity.viewModel)
        }
    }

    /**
     * Display format only: an ISO value from dateYmd is parsed with isoDateFormat and re-rendered
     * in the year 年 month 月 day 日 pattern.
     */
    private val chineseDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.getDefault())
    /**
     * Used both ways: it parses dateYmd for display and time-slot defaults, and it formats the
     * picked calendar before storing it.
     */
    private val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun initData() {
        viewModel.loadInviteConfig()
        viewModel.submitEnabled.collectIn(lifecycleScope) {
            binding.submitButton.isEnabled = it
        }
        // Only a true emission closes the screen; false leaves the form open for correction.
        viewModel.submitSuccess.collectIn(lifecycleScope) { success ->
            if (success) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Each emission rebuilds the whole chip group, and renderChips may select a day from the
        // data's checked flag.
        viewModel.inviteReasons.collectIn(lifecycleScope) { list ->
            renderChips(list)
        }
        viewModel.loading.collectIn(lifecycleScope) { isloading ->
            if (isloading) {
                showLoadingDialog()
            } else {
               dismissDialog()
            }

        }
        // Field states are refreshed on every emission, including NONE; TIME_DUPLICATE gets its
        // own message and every other non-NONE error shares the generic one.
        viewModel.validationErrors.collectIn(lifecycleScope) { error ->
            updateFieldStates()

            if (error != ScheduleValidationError.NONE) {
                val errorMsg = when (error) {
                    ScheduleValidationError.TIME_DUPLICATE -> getString(R.string.visitor_schedule_duplicate)
                    else -> getString(R.string.visitor_schedule_invalid)
                }

                showToast2(errorMsg)
            }
        }

        // If the config arrives before any chip is selected, refreshAccessConfig returns early,
        // and the chip selection later redoes the work.
        viewModel.inviteConfig.observe(this) { config ->
            refreshAccessConfig()
        }

    }

    @SuppressLint("CheckResult")
    override fun initView() {
        weekDayFullLabels = listOf(
            getString(R.string.visitor_monday),
            getString(R.string.visitor_tuesday),
            getString(R.string.visitor_wednesday),
            getString(R.string.visitor_thursday),
            getString(R.string.visitor_friday),
            getString(R.string.visitor_saturday),
            getString(R.string.visitor_sunday)
        )
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Maps the radio ids to invite type 1 or 2 and ignores other ids; prevType is read before
        // setInviteType so a real change can be detected.
        binding.radioGroup2.setOnCheckedChangeListener { _, checkedId ->
            val newType = when (checkedId) {
                R.id.radioFirst -> 1
                R.id.radioSecond -> 2
                else -> return@setOnCheckedChangeListener
            }
            val prevType = viewModel.inviteType.value
            viewModel.setInviteType(newType)
            updateVisitBlocks()
            // Clears only the displayed texts; the values held by the view model are not reset
            // here.
            if (prevType == null || prevType != newType) clearVisitFields()
            updateFieldStates()
        }
        // Sets the default selection; updateVisitBlocks is then called directly so the correct
        // block is shown right away.
        binding.radioOption1.isChecked = true
        updateVisitBlocks()

        // Each field has three tap targets that share one listener, and each sheet returns without
        // opening while no day is selected.
        val onDateTap = View.OnClickListener { showDateBottomSheet() }
        val onWeekdayTap = View.OnClickListener { showWeekdayBottomSheet() }
        val onTimeTap = View.OnClickListener { showTimeRangeBottomSheet() }
        binding.llVisitDate.setOnClickListener(onDateTap)
        binding.tvVisitDate.setOnClickListener(onDateTap)
        binding.tvVisitDateSelect.setOnClickListener(onDateTap)
        binding.llVisitWeekday.setOnClickListener(onWeekdayTap)
        binding.tvVisitWeekday.setOnClickListener(onWeekdayTap)
        binding.tvVisitWeekdaySelect.setOnClickListener(onWeekdayTap)
        binding.llVisitTime.setOnClickListener(onTimeTap)
        binding.tvVisitTime.setOnClickListener(onTimeTap)
        binding.tvVisitTimeSelect.setOnClickListener(onTimeTap)

        // radioThird maps to 1 visitor and radioFourth to 2; any other id falls back to 1.
        binding.radioGroup1.setOnCheckedChangeListener { _, checkedId ->
            viewModel.visitorCount.value = when(checkedId){
                R.id.radioThird->1
                R.id.radioFourth->2
                else->1
            }

        }
        binding.radioOption4.isChecked = true
        binding.moreImage.setDebouncedClickListener {
            ToastUtil.showToastWithDetail(getString(R.string.visitor_more_tip))
        }
        binding.backImage.setDebouncedClickListener {
            ToastUtil.showToastWithDetail(getString(R.string.visitor_back_tip))
        }

        // The button's enabled state comes only from the submitEnabled stream collected in
        // initData.
        binding.submitButton.setOnClickListener { viewModel.submit() }
        viewModel.selectedDay.observe(this) { updateFieldStates() }
        // A null or unparseable value shows as empty text rather than failing the observer.
        viewModel.dateYmd.observe(this) { ymd ->
            binding.tvVisitDate.text = ymd?.let {
                try {
                    isoDateFormat.parse(it)?.let { date -> chineseDateFormat.format(date) } ?: ""
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
            updateFieldStates()
        }
        viewModel.reasonId.observe(this) { updateFieldStates() }
        viewModel.reasonLabel.observe(this) { label ->
            binding.tvVisitWeekday.text = label ?: ""
            updateFieldStates()
        }
        viewModel.timeDisplay.observe(this) { timeDisplay ->
            binding.tvVisitTime.text = timeDisplay ?: ""
            updateFieldStates()
        }
    }

    /**
     * Only type 2 shows the weekday block; type 1 or a null type shows the date block.
     */
    private fun updateVisitBlocks() {
        // Type 2 picks a weekday instead of a date
        val isBatch = viewModel.inviteType.value == 2
        binding.llVisitDateBlock.visibility = if (isBatch) View.GONE else View.VISIBLE
        binding.llVisitWeekdayBlock.visibility = if (isBatch) View.VISIBLE else View.GONE
    }

    /**
     * Each chip stores its item id in tag; a chip checked by the data selects that day before the
     * listener is attached, so the listener does not fire a second time for it.
     */
    private fun renderChips(list: List<VisitTypeChipConfig>) {
        binding.tagGroup.removeAllViews()
        list.forEach { item ->
            val chip = Chip(this@AddOpenInviteActivity).apply {
                tag = item.id
                text = item.name
                isCheckable = true
                isCheckedIconEnabled = false
                chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.visitor_chip_background)
                chipStrokeColor = ContextCompat.getColorStateList(context, R.color.visitor_chip_stroke)
                chipStrokeWidth = resources.getDimension(R.dimen.visitor_chip_stroke)
                chipCornerRadius = resources.getDimension(R.dimen.visitor_chip_corner)
                chipMinHeight = resources.getDimension(R.dimen.visitor_chip_min_height)
                // 添加选中状态的文本颜色
                setTextColor(ContextCompat.getColorStateList(context, R.color.visitor_chip_text))
                textSize = 13f // 设置字体大小
                isChecked = item.isChecked // 从数据模型中获取选中状态
                if (isChecked) {
                    this@AddOpenInviteActivity.viewModel.setSelectedDay(item.id)
                    this@AddOpenInviteActivity.refreshAccessConfig()
                }
                // Unchecking a chip leaves selectedDay as it was; only a newly checked chip
                // changes it.
                setOnCheckedChangeListener { _, isSelected ->
                    // isSelected 会返回 true (选中) 或 false (未选中)
                    if (isSelected) {
                        this@AddOpenInviteActivity.viewModel.setSelectedDay(item.id)
                        this@AddOpenInviteActivity.refreshAccessConfig()
                    }
                }
            }
            binding.tagGroup.addView(chip)
        }
    }

    private fun clearVisitFields() {
        binding.tvVisitDate.text = null
        binding.tvVisitWeekday.text = null
        binding.tvVisitTime.text = null
    }

    /**
     * The date can be picked from now up to 365 days ahead; the result is stored as yyyy-MM-dd.
     */
    private fun showDateBottomSheet() {
        if (viewModel.selectedDay.value == null) return
        DateBottomSheet(this).show(
            title = getString(R.string.visitor_pick_visit_date),
            footer = getString(R.string.visitor_sheet_subtitle),
            minDate = System.currentTimeMillis(),
            maxDays = 365
        ) { calendar -> viewModel.setDateYmd(isoDateFormat.format(calendar.time)) }
    }

    private fun showTimeRangeBottomSheet() {
        if (viewModel.selectedDay.value == null) return
        // Seeds the sheet from the stored range: a start such as "09:00" gives take(2) = "09",
        // which becomes hour 9; an unparseable value becomes a null default.
        val currentRange = viewModel.timeRange.value?.let { IntervalParser.splitRange(it) }
        val startHour = currentRange?.first?.take(2)?.toIntOrNull()
        val endHour = currentRange?.second?.take(2)?.toIntOrNull()
        // The picked visit date is passed to the sheet, or null when none is set or it cannot be
        // parsed.
        val dateForSlot = viewModel.dateYmd.value?.let {
            try { isoDateFormat.parse(it)?.let { d -> Calendar.getInstance().apply { time = d } } } catch (e: Exception) { null }
        }
        TimeRangeBottomSheet(this).show(
            title = getString(R.string.visitor_pick_time),
            hintText = getString(R.string.visitor_time_hint),
            defaultStartHour = startHour,
            defaultEndHour = endHour,
            visitDate = dateForSlot
        ) { fromHour, toHour, displayStr ->
            val start = String.format(Locale.getDefault(), "%02d:00", fromHour)
            // Hours are zero-padded to whole-hour strings, for example 9 becomes "09:00" and 18
            // becomes "18:00".
            val end = String.format(Locale.getDefault(), "%02d:00", toHour)
            viewModel.setTimeRange(start, end, displayStr)
        }
    }

    private fun showToast2(msg: String) = ToastUtil.showToastWithDetail(msg)

    /**
     * The weekday preselection reads reasonId, and the choice is stored through setReason, which
     * also drives the label shown in tvVisitWeekday.
     */
    private fun showWeekdayBottomSheet() {
        if (viewModel.selectedDay.value == null) return
        WeekdayBottomSheet(this).show(
            title = getString(R.string.visitor_pick_visit_date),
            labels = weekDayFullLabels,
            defaultWeekday = viewModel.reasonId.value
        ) { id, label -> viewModel.setReason(id, label) }
    }

    /**
     * Turning flagEnabled off along with the view keeps a hidden toggle from staying on.
     */
    private fun hideBluetoothContainer() {
        binding.includedBinding.rootView.visibility = View.GONE
        viewModel.flagEnabled.value = false
    }

    /**
     * Nothing happens without a selected day. The doorSwitch check sets visibility first, then a
     * missing doorPassingConfig or a reason it rejects hides the block and clears the flag.
     */
    private fun refreshAccessConfig() {
        val day = viewModel.selectedDay.value ?: return
        val config = viewModel.inviteConfig.value
        if (config != null) {
            // doorSwitch must equal exactly 1 for the block to show; any other value hides it.
            val isVisible = config.doorSwitch == 1
            binding.includedBinding.rootView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        
        val doorConfig = viewModel.inviteConfig.value?.doorPassingConfig ?: run {
            hideBluetoothContainer()
            return
        }

        if (!doorConfig.canOpenForReason(day)) {
            hideBluetoothContainer()
            return
        }


        // isEnabled acts as a one-time preset: the toggle starts selected and the flag is set,
        // then setEnabled(false) stops later refreshes from overriding the user's choice.
        if (viewModel.isEnabled()) {
            binding.includedBinding.textValue.isSelected = true
            viewModel.flagEnabled.value = true
            viewModel.setEnabled(false)

        }
        // The listener is assigned again on every refresh; each assignment replaces the previous
        // one, so taps do not stack.
        binding.includedBinding.textValue.setOnClickListener {
            binding.includedBinding.textValue.isSelected = !binding.includedBinding.textValue.isSelected
            // The flag mirrors the toggled selection state, so the view model always holds what
            // the user sees.
            viewModel.flagEnabled.value = binding.includedBinding.textValue.isSelected

        }
        binding.includedBinding.textSubtitle.setOnClickListener {
            ToastUtil.showToastWithDetail(getString(R.string.visitor_bluetooth_tip))
        }
    }

    /**
     * All nine date, weekday and time views are enabled together only while selectedDay is
     * non-null; otherwise they are disabled and drawn at 40% opacity.
     */
    private fun updateFieldStates() {
        val isEnabled = viewModel.selectedDay.value != null
        val alpha = if (isEnabled) 1.0f else 0.4f
        listOf(
            binding.llVisitDate, binding.tvVisitDate, binding.tvVisitDateSelect,
            binding.llVisitWeekday, binding.tvVisitWeekday, binding.tvVisitWeekdaySelect,
            binding.llVisitTime, binding.tvVisitTime, binding.tvVisitTimeSelect
        ).forEach { view ->
            view.isEnabled = isEnabled
            view.alpha = alpha
        }
    }
}
