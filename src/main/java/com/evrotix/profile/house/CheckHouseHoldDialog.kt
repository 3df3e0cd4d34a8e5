/*
 * Shows a bottom-sheet dialog where a reviewer approves or rejects a customer's request to join a
 * house, picking an authorization type and, for types "2" and "3", a start and end date.
 * Builder.setData must run before show(), because onCreate reads customerInfo, bunkHouseInfo and
 * houseHolderAuth to preselect a radio button and seed the dates. Each radio change goes through
 * applyAuthType, which shows the date row and fills it from per-type date slots. The date picker
 * writes back into those slots and into the startDate/endDate fields. submit reads the displayed
 * dates, checks approvals, sends the result through HouseManger's service and calls
 * OnConfirmListener on success.
 */
package com.evrotix.profile.house

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.util.AppInfoUtil
import com.belberio.evrotix.R
import app.util.ToastUtil
import com.belberio.lib.common.service.bean.BunkHouseInfo
import com.belberio.lib.common.service.bean.CustomerInfo
import com.belberio.lib.common.utils.convertDateString
import com.belberio.lib.common.utils.formatDate
import app.parking.model.ResidentTypeMapper
import com.belberio.lib.common.utils.getTagNameOrEmpty
import com.belberio.lib.network.BaseObserver
import com.belberio.lib.utils.Logger
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.api.HouseManger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import profile.binding.ProfileHeaderBinding2
import dateutil.DateRangeHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener

/**
 * Implements View.OnClickListener itself, so every view registered in initViews is routed through
 * the single onClick below.
 */
class CheckHouseHoldDialog(context: Context) : Dialog(context, R.style.AppDialogTheme), View.OnClickListener {

    private val hostContext = context
    private lateinit var viewBinding: ProfileHeaderBinding2

    var listener: OnConfirmListener? = null
    private var customerInfo: CustomerInfo? = null
    private var bunkHouseInfo: BunkHouseInfo? = null
    private var houseHolderAuth: String? = null
    /**
     * Dates are kept in separate slots for types "2" and "3", so switching radio buttons back and
     * forth restores each type's own dates instead of sharing one pair.
     */
    private var startDateType2: String? = null
    private var endDateType2: String? = null
    private var startDateType3: String? = null
    private var endDateType3: String? = null

    private var pickerMode = 0 // 0 为起始，1 为结束
    /**
     * Parsed counterparts of the displayed dates, used only by submit's end-before-start check;
     * they start at the current moment until applyAuthType or the picker overwrites them.
     */
    private var startDate: Date = Calendar.getInstance().time
    private var endDate: Date = Calendar.getInstance().time

    interface OnConfirmListener {
        fun onConfirm()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        viewBinding.logoImage.setOnClickListener(this)
        viewBinding.nameText.setOnClickListener(this)
        viewBinding.levelText.setOnClickListener(this)
        viewBinding.innerBinding.textCache.setOnClickListener(this)
        viewBinding.innerBinding.textVersion.setOnClickListener(this)

        // A null bunkHouseInfo or a non-bunk house both give the main-house title; a bunk with a
        // null name still gets the join prefix, followed by an empty name.
        val houseName = bunkHouseInfo?.let {
            if (it.isBunk()) {
                "申请加入${it.getHouseName() ?: ""}"
            } else {
                "申请加入主房屋"
            }
        } ?: "申请加入主房屋"
        viewBinding.scoreText.text = houseName

        initAuthRadioGroup()
        loadDates()
    }

    private fun initAuthRadioGroup() {
        Logger.j("CheckHouseHoldDialog", "initAuthRadioGroup houseHolderAuth:$houseHolderAuth")

        // For a bunk house only the type "2" button stays visible; buttons 1 and 3 are hidden.
        val isBunk = bunkHouseInfo?.isBunk() ?: false
        viewBinding.innerBinding.textViewTitle.visibility = if (isBunk) View.VISIBLE else View.GONE

        viewBinding.innerBinding.radioBtn1.visibility = if (isBunk) View.GONE else View.VISIBLE
        viewBinding.innerBinding.radioBtn2.visibility = View.VISIBLE
        viewBinding.innerBinding.radioBtn3.visibility = if (isBunk) View.GONE else View.VISIBLE

        // Unknown or null auth preselects the family button and sets houseHolderAuth to match.
        val defaultId = when (houseHolderAuth) {
            "1" -> ProfileIdRes.rbFamily
            "2" -> ProfileIdRes.rbTenant
            "3" -> ProfileIdRes.rbTemple
            else -> {
                houseHolderAuth = "1"
                ProfileIdRes.rbFamily // fall back to a sensible default when no valid auth is provided
            }
        }

        // The initial check happens before the listener is attached, so it neither calls
        // applyAuthType nor sends a tracking event; loadDates calls applyAuthType explicitly
        // afterwards.
        viewBinding.innerBinding.radioGroup.check(defaultId)
        viewBinding.innerBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            houseHolderAuth = when (checkedId) {
                ProfileIdRes.rbFamily -> "1"
                ProfileIdRes.rbTenant -> "2"
                ProfileIdRes.rbTemple -> "3"
                else -> ""
            }
            applyAuthType(houseHolderAuth)
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    private fun loadDates() {
        // 将接口返回的日期格式转成约定格式
        if (houseHolderAuth == "2") {
            // Only the slot for the current type is seeded from customerInfo; if formatDate
            // returns null, the slot stays null and applyAuthType falls back to its default dates.
            customerInfo?.rentingTime?.let {
                startDateType2 = formatDate(it)
            }
            customerInfo?.deadline?.let {
                endDateType2 = formatDate(it)
            }
        } else if (houseHolderAuth == "3") {
            customerInfo?.rentingTime?.let {
                startDateType3 = formatDate(it)
            }
            customerInfo?.deadline?.let {
                endDateType3 = formatDate(it)
            }
        }
        // 初始化 UI
        applyAuthType(houseHolderAuth)
    }

    private fun formatDate(date: String): String? {
        // Reformats the server date string to yyyy-MM-dd, the same pattern DATE_FORMAT uses, so
        // DATE_FORMAT can later parse the stored slots.
        return date.convertDateString(hostContext, desPatter = "yyyy-MM-dd", tag = CheckHouseHoldDialog::class.getTagNameOrEmpty())
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A rapid repeat click is still reported to tracking but does nothing else.
        if (AppInfoUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            ProfileIdRes.startDateLayout -> {
                pickerMode = 0
                showDatePicker()
            }
            ProfileIdRes.endDateLayout -> {
                pickerMode = 1
                showDatePicker()
            }
            ProfileIdRes.btnApprove -> {
                submit("1")
            }
            ProfileIdRes.btnReject -> {
                // Reject skips the date checks in submit, and the dialog closes right away without
                // waiting for the request to finish.
                submit("2")
                dismiss()
            }
            else -> dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SuppressLint("SetTextI18n")
    private fun showCustomerInfo() {
        customerInfo?.let { info ->
            val typeString = ResidentTypeMapper.typeToLabel(info.custType)
            viewBinding.descriptionText.text = typeString + " " + info.custName
        }
    }

    private fun showDatePicker() {
        val dateSelectListener = OnTimeSelectListener { date, _ ->
            val selectedDateStr = DATE_FORMAT.format(date)
            if (pickerMode == 0) {
                startDate = DATE_FORMAT.parse(selectedDateStr) ?: date
                viewBinding.innerBinding.textCache.text = selectedDateStr
                // Any auth other than "2" writes into the type "3" slot.
                if ("2" == houseHolderAuth) {
                    startDateType2 = selectedDateStr
                } else {
                    startDateType3 = selectedDateStr
                }
            } else {
                endDate = DATE_FORMAT.parse(selectedDateStr) ?: date
                viewBinding.innerBinding.textVersion.text = selectedDateStr
                if ("2" == houseHolderAuth) {
                    endDateType2 = selectedDateStr
                } else {
                    endDateType3 = selectedDateStr
                }
            }
        }

        val pvTime = TimePickerBuilder(hostContext, dateSelectListener)
        // The selectable range depends on pickerMode, so pickerMode must be set before this call,
        // which onClick does.
        configurePicker(pvTime)

        pvTime
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setSubmitText(hostContext.getString(ProfileStringRes.confirm))
            .setCancelText(hostContext.getString(ProfileStringRes.cancel))
            .setTitleText("")
            .setSubCalSize(16)
            .setTitleSize(16)
            .setTitleColor(android.graphics.Color.BLACK)
            .isCyclic(true)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true)
            .isDialog(false)
            .build()

        // 预选日期
        if (pickerMode == 0) {
            // In start mode the picker opens on the date currently shown, if there is one.
            val startDateStr = viewBinding.innerBinding.textCache.text.toString()
            if (!TextUtils.isEmpty(startDateStr)) {
                val calendar = Calendar.getInstance()
                val date = InviteHouseholdActivity.dateFormat.parse(startDateStr)
                calendar.time = date!!
                pvTime.setDate(calendar)
            }
        }
        // In end mode the picker ignores the shown end date: it opens one year from today for type
        // "2" and fifteen days from today for type "3".
        if (houseHolderAuth == "2" && pickerMode == 1) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            pvTime.setDate(calendar)
        }
        if (houseHolderAuth == "3" && pickerMode == 1) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, 15)
            pvTime.setDate(calendar)
        }

        // Builds again after the preselected date has been set, so the picker that is shown
        // includes setDate.
        pvTime.build().show()
    }

    private fun configurePicker(pvTime: TimePickerBuilder) {
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        // Start mode allows five years back through 30 days ahead. Calendar rolls the day-of-year
        // overflow into the next year, so 30 days after a late-December day lands in January.
        if (pickerMode == 0) {
            startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 5)
            endDate.set(Calendar.DAY_OF_YEAR, endDate.get(Calendar.DAY_OF_YEAR) + 30)
        } else {
            // End mode starts the range at the shown start date, so an end date before it cannot
            // be picked, and allows up to 30 years ahead.
            val startDateStr = viewBinding.innerBinding.textCache.text.toString()
            val parsed = InviteHouseholdActivity.dateFormat.parse(startDateStr)
            if (parsed != null) {
                startDate.time = parsed
            }
            endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 30)
        }

        pvTime.setRangDate(startDate, endDate)
    }

    private fun submit(submitType: String) {
        val builder = HouseManger(hostContext)
        val apiService = builder.checkNetwork()

        var startDate = viewBinding.innerBinding.textCache.text.toString()
        val endDate = viewBinding.innerBinding.textVersion.text.toString()
        // The placeholder text means no date was chosen, so it is sent as empty; owner auth always
        // sends both dates empty.
        val defaultDate = context.getString(ProfileStringRes.datePlaceholder)

        if (defaultDate == startDate || isOwnerAuth()) {
            startDate = ""
        }
        val endDateStr = if (defaultDate == endDate || isOwnerAuth()) "" else endDate

        if (submitType == "1") {
            if (!isOwnerAuth()) {
                // Approval for a non-owner stops here without a request when the service is
                // unavailable or checkRentingPeriod returns false.
                if (apiService == null || !apiService.checkRentingPeriod(startDate, endDateStr)) {
                    return
                }
            }

            // Uses the parsed Date fields rather than the strings; with time of day stripped,
            // equal days pass and only a strictly earlier end is rejected.
            if ((houseHolderAuth == "2" || houseHolderAuth == "3") &&
                this.endDate.before(this.startDate)
            ) {
                ToastUtil.showToastRes(context, R.string.endDateBeforeStartDate)
                return
            }
        }

        // Nothing is sent when customerInfo is null or the service is null.
        customerInfo?.let { info ->
            apiService?.submitCheckResult(
                info.authId,
                houseHolderAuth,
                submitType,
                startDate,
                endDateStr,
                object : BaseObserver<Any>() {
                    override fun onSuccess(result: Any) {
                        if ("2" == submitType) {
                            ToastUtil.showToastRes(context, ProfileStringRes.rejectSuccess)
                        } else {
                            ToastUtil.showToastRes(context, ProfileStringRes.approveSuccess)
                        }
                        // The listener fires only on success; a failure shows the server message
                        // and closes the dialog without notifying it.
                        listener?.onConfirm()
                        dismiss()
                    }

                    override fun onFailure(code: Int, message: String) {
                        ToastUtil.showToastWithDetail(message)
                        dismiss()
                    }
                }
            )
        }
    }

    private fun isOwnerAuth() = "1" == houseHolderAuth

    private fun applyAuthType(auth: String?) {
        // Type "1" hides the date row. An empty or unknown auth changes nothing, leaving the
        // previous radio state and dates in place.
        when (auth) {
            "1" -> {
                viewBinding.innerBinding.radioBtn1.isChecked = true
                viewBinding.innerBinding.layoutBottom.visibility = View.GONE
            }
            "2" -> {
                viewBinding.innerBinding.radioBtn2.isChecked = true
                viewBinding.innerBinding.layoutBottom.visibility = View.VISIBLE

                val now = Date(System.currentTimeMillis())
                // A null slot defaults the start to today and the end to the result of
                // DateRangeHelper applied to today; the defaults are shown but not written back
                // into the slots.
                val start = startDateType2 ?: now.time.formatDate()
                val end = endDateType2 ?: DateRangeHelper.plusOneYear(now).time.formatDate()

                viewBinding.innerBinding.textCache.text = start
                viewBinding.innerBinding.textVersion.text = end

                // The Date fields follow the displayed text so that submit's comparison matches
                // what the user sees.
                val s1 = DATE_FORMAT.parse(start)
                if (s1 != null) startDate = s1
                val d2 = DATE_FORMAT.parse(end)
                if (d2 != null) endDate = d2
            }
            "3" -> {
                viewBinding.innerBinding.radioBtn3.isChecked = true
                viewBinding.innerBinding.layoutBottom.visibility = View.VISIBLE

                val now = Date(System.currentTimeMillis())
                val start = startDateType3 ?: now.time.formatDate()
                val end = endDateType3 ?: DateRangeHelper.plusFifteenDays(now).time.formatDate()

                viewBinding.innerBinding.textCache.text = start
                viewBinding.innerBinding.textVersion.text = end

                val s1 = DATE_FORMAT.parse(start)
                if (s1 != null) startDate = s1
                val d2 = DATE_FORMAT.parse(end)
                if (d2 != null) endDate = d2
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initViews, which reads it; Dialog runs onCreate on
        // the first show, after Builder.setData has supplied the data.
        viewBinding = ProfileHeaderBinding2.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initViews()
        showCustomerInfo()
    }

    override fun onStart() {
        super.onStart()
        val mWindow = window
        val lp = mWindow?.attributes
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Stretches the dialog to the full screen width and anchors it to the bottom with a slide
        // animation, so it behaves as a bottom sheet.
        lp?.width = AppInfoUtil.getScreenWidth(context)
        mWindow?.setWindowAnimations(R.style.AppDialogAnimation)
        mWindow?.setGravity(Gravity.BOTTOM)
    }

    class Builder(context: Context) {
        /**
         * The Builder creates the dialog right away; its setters only fill fields that onCreate
         * reads later.
         */
        private val dialog = CheckHouseHoldDialog(context)

        fun getDialog(): CheckHouseHoldDialog {
            return dialog
        }

        fun setOnConfirmListener(listener: OnConfirmListener): Builder {
            dialog.listener = listener
            return this
        }

        fun setData(info: CustomerInfo?, bunkInfo: BunkHouseInfo?): Builder {
            dialog.customerInfo = info
            // The customer type becomes the initial auth string, so a custType of 2 preselects
            // button 2; a null info leaves auth null, which initAuthRadioGroup turns into "1".
            dialog.houseHolderAuth = info?.custType?.toString()
            dialog.bunkHouseInfo = bunkInfo
            return this
        }
    }

    companion object {
        /**
         * A single shared day-only format; it both writes and reads the picker's dates and the
         * per-type slots.
         */
        val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }
}
