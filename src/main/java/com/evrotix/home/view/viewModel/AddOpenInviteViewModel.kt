/*
 * Holds the form state for creating an open invite and sends it to the server. Each setter writes
 * its LiveData field, and the setters that call updateSubmitEnabled, directly or through
 * resetTimeRange, recompute submitEnabled from canSubmit. Changing the date, the reason or the
 * invite type clears the chosen time range, so a time must be picked again after any of them.
 * setTimeRange checks the interval and publishes the outcome through validationErrors. submit
 * reads the current fields into an AddOpenInviteRequest and posts it, driving loading and
 * submitSuccess, while loadInviteConfig separately fetches the community's invite config into
 * inviteConfig.
 */
package com.evrotix.home.view.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.api.bean.InviteConfig
import com.evrotix.home.model.community.AddOpenInviteRequest
import delegate.LazyServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remote.CustomerVisitorApi
import app.remote.OpenInviteApi
import timeinterval.IntervalParser
import app.util.ToastUtil

class AddOpenInviteViewModel : ViewModel() {
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    /**
     * Last result of time validation; anything other than NONE makes canSubmit false, and
     * resetTimeRange puts it back to NONE.
     */
    private val validationError = MutableStateFlow(ScheduleValidationError.NONE)
    val validationErrors = validationError.asStateFlow()
    // 日期
    private val _selectedDay = MutableLiveData<Int?>()
    val selectedDay: MutableLiveData<Int?> get() = _selectedDay

    // 访客类型
    private val _inviteType = MutableLiveData(1)
    /**
     * Starts at 1, the type that needs a date; type 2 needs a reason instead (see canSubmit and
     * submit).
     */
    val inviteType: MutableLiveData<Int> get() = _inviteType

    // 日期
    private val _dateYmd = MutableLiveData<String?>()
    val dateYmd: MutableLiveData<String?> get() = _dateYmd

    // 访问事由 选择id
    private val _reasonId = MutableLiveData<Int?>()
    val reasonId: MutableLiveData<Int?> get() = _reasonId

    // 访问事由 显示
    private val _reasonLabel = MutableLiveData<String?>()
    val reasonLabel: MutableLiveData<String?> get() = _reasonLabel

    // 时间段
    private val _timeRange = MutableLiveData<String?>()
    val timeRange: MutableLiveData<String?> get() = _timeRange

    // 时间段显示
    private val _timeDisplay = MutableLiveData<String?>()
    val timeDisplay: MutableLiveData<String?> get() = _timeDisplay

    //访客人数
    private val _visitorCount = MutableLiveData(1)
    val visitorCount: MutableLiveData<Int> get() = _visitorCount

    //红码限制
    private val _flagEnabled = MutableLiveData(true)
    val flagEnabled: MutableLiveData<Boolean> get() = _flagEnabled

    //显示进度条
    private var _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    //邀请配置
    private val _inviteConfig = MutableLiveData<InviteConfig?>()
    val inviteConfig get() = _inviteConfig

    /**
     * Only stored here and returned by isEnabled; submit and canSubmit do not read it.
     */
    private var _isEnabled = true
    private val _submitEnabled = MutableStateFlow(false)
    val submitEnabled = _submitEnabled.asStateFlow()

    // 提交成功
    private val _submitSuccess = MutableStateFlow(false)
    val submitSuccess = _submitSuccess.asStateFlow()

    // 访问事由选项
    private val _inviteReasons = MutableStateFlow<List<VisitTypeChipConfig>>(
        listOf(
            VisitTypeChipConfig(1, "亲友拜访", true),
            VisitTypeChipConfig(2, "家政保洁", false),
            VisitTypeChipConfig(5, "维修", false),
            VisitTypeChipConfig(10, "中介", false),
        )
    )
    /**
     * Four fixed chips, and only the one with id 1 starts with its flag set to true.
     */
    val inviteReasons = _inviteReasons.asStateFlow()

    fun setEnabled(enabled: Boolean) {
        this._isEnabled = enabled
    }

    fun setDateYmd(dateYmd: String) {
        _dateYmd.value = dateYmd
        resetTimeRange()
    }

    fun setInviteType(type: Int) {
        // 类型变化时清空已选内容
        val changed = _inviteType.value != type
        _inviteType.value = type
        if (changed) {
            _dateYmd.value = null
            _reasonId.value = null
            _reasonLabel.value = null
            resetTimeRange()
        }
    }

    fun setSelectedDay(day: Int) {
        _selectedDay.value = day
        updateSubmitEnabled()
    }

    fun setTimeRange(startStr: String, endStr: String, displayStr: String) {
        val start = startStr
        val end = endStr
        val display = displayStr

        // 校验
        val parsed = IntervalParser.toInterval(start, end)
        // A null interval is reported as DURATION_TOO_SHORT and also clears any earlier accepted
        // range, so a bad pick disables submit.
        if (parsed == null) {
            validationError.value = ScheduleValidationError.DURATION_TOO_SHORT
            // 时间回滚
            _timeRange.value = null
            _timeDisplay.value = null
            updateSubmitEnabled()
            return
        }

        val maxTime = 2 * 60

        // Duration is end minus start in the units IntervalParser returns: start 100 and end 250
        // give 150, above the limit of 120, so the range is rejected, while exactly 120 passes.
        val duration = parsed.endExclusive - parsed.start
        if (duration > maxTime) {
            // 超出有效期：不允许保存，时间选择内回滚
            validationError.value = ScheduleValidationError.DURATION_TOO_LONG
            _timeRange.value = null
            _timeDisplay.value = null
            updateSubmitEnabled()
            return
        }

        validationError.value = ScheduleValidationError.NONE
        // Stored as "start-end" so that submit can split it back with IntervalParser.splitRange.
        _timeRange.value = "$start-$end"
        _timeDisplay.value = display

        updateSubmitEnabled()
    }

    fun setReason(id: Int, label: String) { // id: Int
        _reasonId.value = id
        _reasonLabel.value = label
        resetTimeRange()
    }

    fun submit() {
        // Uses the cached flag, then each missing required value below makes the call return
        // silently without sending anything.
        if (!_submitEnabled.value) return
        val inviteType = _inviteType.value ?: 1
        // Type 1 sends the chosen date and aborts without one; every other type sends an empty
        // date string.
        val dateYmd = if (inviteType == 1) _dateYmd.value ?: return else ""
        // Only type 2 sends its reason id, carried in the weekDay field; other types send null.
        val reasonId = if (inviteType == 2) _reasonId.value else null
        val (start, end) = IntervalParser.splitRange(_timeRange.value ?: return) ?: return
        // With no current community the id is an empty string and the request is still built.
        val currCommunity = loginService.getCurrCommunity()?.communityId ?: ""
        val day = selectedDay.value ?: return
        val visitorCount = _visitorCount.value ?: 1
        // A null flagEnabled counts as off and sends 0.
        val requiredHealthCode = if (flagEnabled.value == true) 1 else 0

        val request = AddOpenInviteRequest(
            communityId = currCommunity,
            visitType = day,
            frequencyType = inviteType,
            visitDate = dateYmd,
            weekDay = reasonId,
            startTime = start,
            endTime = end,
            passMode = visitorCount,
            accessAuth = requiredHealthCode
        )
        viewModelScope.launch {
            _loading.value = true
            OpenInviteApi.api.createOpenRule(request)
                .collectIn(viewModelScope) {
                    _loading.value = false
                    if (it.isSuccess) {
                        _submitSuccess.value = true
                    } else {
                        ToastUtil.showToastWithDetail(it.message)
                    }
                }

        }
    }

    fun canSubmit(): Boolean {
        val hasDay = _selectedDay.value != null
        val hasTime = !_timeRange.value.isNullOrEmpty()
        val hasError = validationError.value != ScheduleValidationError.NONE
        // Any type other than 2, null included, is checked for a non-empty date.
        val fieldValid = when (inviteType.value) {
            2 -> _reasonId.value != null
            else -> !_dateYmd.value.isNullOrEmpty()
        }

        return hasDay && hasTime && !hasError && fieldValid
    }

    /**
     * Called after date, reason or type changes, so any of those edits invalidates the picked time
     * and disables submit until a new one is set.
     */
    fun resetTimeRange() {
        _timeRange.value = null
        _timeDisplay.value = null
        validationError.value = ScheduleValidationError.NONE
        updateSubmitEnabled()
    }

    fun isEnabled() = _isEnabled

    fun loadInviteConfig() {
        viewModelScope.launch {
            // The request runs on the IO dispatcher, and any Throwable is logged and turned into a
            // failed result, so the check below always has a result.
            val result = withContext(Dispatchers.IO) {
                try {
                    CustomerVisitorApi.api.getInviteConfig(
                        loginService.getCurrCommunity()?.communityId ?: ""
                    )
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess) {
                inviteConfig.value = result.data
            } else {
                // On failure the previous inviteConfig value is kept.
                Logger.warn("AddOpenInviteViewModel", result.message)
            }
        }
    }

    fun updateSubmitEnabled() {
        _submitEnabled.value = canSubmit()
    }

    companion object
}
