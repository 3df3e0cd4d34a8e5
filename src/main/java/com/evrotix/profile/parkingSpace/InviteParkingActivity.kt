/*
 * Collects an invitee's name, a phone or document number, an identity type and, for identity type
 * 2 only, a date range, then sends an invite for the parking space held in parkingSpaceInfo.
 * Document types are loaded from a dictionary lookup in initData and offered in a bottom-sheet
 * picker. Every input change funnels into onFormChanged, which redraws the date labels, shows or
 * hides the date row and enables the save button. On save, requestInvite checks the dates, maps
 * the chosen type to a numeric code and calls the invite API on the IO dispatcher. On success it
 * routes to a success screen with the response data and finishes with RESULT_OK.
 */
package com.evrotix.profile.parkingSpace

import app.paging.TypeItemAdapter
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.isValidPhone
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.house.api.HouseManger
import com.evrotix.profile.house.bean.InviteCustomerRequest
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.view.setDebouncedClickListener
import dialogbinding.DialogPhoneTypeBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import profile.binding.ProfileEditBinding
import com.belberio.evrotix.R
import com.belberio.lib.common.utils.toCalendar
import com.belberio.lib.common.utils.toLocalDate3
import app.util.AppInfoUtil
import app.util.ToastUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 邀请
 */
@Route(path = "/parking_space/go/invite")
class InviteParkingActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    // 停车位实体类
    @Autowired(name = "ParkingSpaceInfo")
    @JvmField
    var parkingSpaceInfo: ParkingPlaceInfo? = null

    /**
     * Starts empty and is replaced only when loadDocumentTypes succeeds. Until then the picker
     * shows an empty list and requestInvite falls back to document code 0.
     */
    private var typeItems: List<TypeItem> = ArrayList()
    /**
     * Index into typeItems. It starts at 0, so the first loaded entry's code is sent even if the
     * user never opens the picker.
     */
    private var selectedTypeIndex = 0
    /**
     * Set from the radio group to 1 or 2, or -1 for any other checked id. Only 2 shows the date
     * row and sends the date range.
     */
    private var identityType: Int = 1 // 认证身份
    /**
     * The default range runs one year from today. The pickers do not keep start before end;
     * requestInvite enforces that order.
     */
    private var startDate = LocalDate.now() // 开始时间
    private var endDate = LocalDate.now().plusYears(1) // 结束时间

    /**
     * Inflated lazily on first access, so getLayoutViews, getToolbar and initView all share one
     * binding instance.
     */
    private val viewBindingLazy = lazy { ProfileEditBinding.inflate(layoutInflater) }
    private val binding by viewBindingLazy

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun initData() {
        loadDocumentTypes()
    }

    override fun initView() {
        binding.tvTips.text = parkingSpaceInfo?.parkingPlaceInfo
        // The tip is hidden when the place text is null or empty.
        binding.tvTips.isVisible = parkingSpaceInfo?.parkingPlaceInfo.isNullOrEmpty().not()

        binding.titleText.setOnClickListener {
            showTypeDialog(it)
        }

        // The initial 11-character limit matches the code "0" case in showTypeDialog, which
        // switches to 8 for codes "1" and "2".
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })

        // Switching identity re-runs onFormChanged so the date row appears or disappears at once.
        binding.titleBar.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            identityType = when (checkedId) {
                ProfileIdRes.rbIdentityOne -> 1
                ProfileIdRes.rbIdentityTwo -> 2
                else -> -1
            }

            onFormChanged()
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        binding.titleBar.textCache.setDebouncedClickListener {
            // The earliest selectable date is five years before the currently chosen start. The
            // picked date replaces startDate and the labels are redrawn.
            MaterialDialog(this).datePicker(
                minDate = startDate.minusYears(5).toCalendar(),
                currentDate = startDate.toCalendar(),
                dateCallback = { _, date ->
                    startDate = date.toLocalDate3()
                    onFormChanged()
                }
            ).lifecycleOwner(this).show()
        }

        binding.titleBar.textVersion.setDebouncedClickListener {
            MaterialDialog(this).datePicker(
                minDate = endDate.minusYears(5).toCalendar(),
                currentDate = endDate.toCalendar(),
                dateCallback = { _, date ->
                    endDate = date.toLocalDate3()
                    onFormChanged()
                }
            ).lifecycleOwner(this).show()
        }

        binding.saveButton.setDebouncedClickListener {
            requestInvite()
        }

        // Runs once so the date labels are filled and the save button starts disabled while both
        // fields are empty.
        onFormChanged()
    }

    private fun loadDocumentTypes() {
        // Every catalogue is scanned; if several carry the code "phoneType", the last one's words
        // win. Errors are only logged, so typeItems stays empty.
        HouseManger(this).searchDictionary()
            .subscribe(
                {
                    for (typeItem in it) {
                        // 固定类型
                        if ("phoneType" == typeItem.catalogueCode) {
                            typeItems = typeItem.words
                        }
                    }
                },
                { err ->
                    Logger.error(TAG, "searchDictionary errMsg:${err.message}")
                }
            )
    }

    private fun showTypeDialog(view: View) {
        // A fast repeat tap opens no dialog but is still reported to analytics.
        if (AppInfoUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        val dialogBinding = DialogPhoneTypeBinding.inflate(layoutInflater)
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(view = dialogBinding.root, noVerticalPadding = true)
            // The peek height is set far above the content height so the sheet opens showing the
            // whole list.
            setPeekHeight(10000)
            lifecycleOwner(this@InviteParkingActivity)
            show()
        }

        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = TypeItemAdapter()

        adapter.setList(typeItems)
        dialogBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            // Picking the already selected type only closes the sheet and keeps the typed number.
            if (selectedTypeIndex == position) {
                return@setOnItemClickListener
            }

            selectedTypeIndex = position
            // The number is cleared because the length limit may change next. Codes other than
            // "0", "1" and "2" keep the previous limit.
            binding.etPhone.setText("")
            binding.etPhone.focusEditText(this)
            val item = adapter.data[position]
            // 根据证件类型限制输入框的最大长度
            if (item.wordCode == "0") {
                // 电话：允许输入长度为：11位
                binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
            } else if (item.wordCode == "1" || item.wordCode == "2") {
                // 其他类型：允许输入长度为：8位
                binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(8))
            }

            // The label shows the chosen type's name. The validity check in onFormChanged still
            // uses isValidPhone whatever type is chosen.
            binding.titleText.text = item.wordName

        }

        dialogBinding.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * Called from both text watchers, the radio group, both date callbacks and initView. The save
     * button needs a non-empty name and a number that passes isValidPhone.
     */
    private fun onFormChanged() {
        // 仅身份类型为2时显示时间范围
        binding.titleBar.layoutBottom.isVisible = identityType == 2
        binding.titleBar.textCache.text = "${startDate.format(dateFormatter)}"
        binding.titleBar.textVersion.text = "${endDate.format(dateFormatter)}"

        // 默认文字按钮：长度 > 0 && 手机号验证通过
        binding.saveButton.isEnabled = binding.etName.text.toString().length > 0
                && binding.etPhone.text.toString().isValidPhone()
    }

    /**
     * The date order is checked only for identity 2, because the other identities send no range. A
     * start equal to the end passes, since isBefore is strict.
     */
    private fun requestInvite() {
        // 校验时间范围
        if (identityType == 2 && endDate.isBefore(startDate)) {
            ToastUtil.showToastRes(this, R.string.endDateBeforeStartDate)
            return
        }

        // The range guard covers both an empty typeItems and a stale index. In either case the
        // code stays 0.
        var docTypeCode = 0
        val size = typeItems.size
        selectedTypeIndex.takeIf { it in 0..<size }?.let { index ->
            docTypeCode = typeItems[index].wordCode.toInt()
        }

        lifecycleScope.launch {
            showLoadingDialog()
            // The request runs on the IO dispatcher. Any throwable is logged and turned into a
            // failed result through ApiException, so the loading dialog is still dismissed
            // afterwards.
            val result = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.inviteCustomer(
                        InviteCustomerRequest(
                            parkingSpaceInfo?.communityId,
                            parkingSpaceInfo?.parkingPlaceId,
                            identityType,
                            binding.etName.text.toString(),
                            docTypeCode,
                            binding.etPhone.text.toString(),
                            rentingTime = if (identityType == 2) startDate.format(dateFormatter) else null,
                            deadline = if (identityType == 2) endDate.format(dateFormatter) else null
                        )
                    )
                } catch (e: Throwable) {
                    Logger.logException("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }

            // The dialog is dismissed before branching, so it closes on both success and failure.
            dismissDialog()
            if (result.isSuccess()) {
                // The success screen receives the response data as the share card model, with
                // isParkingSpace fixed to true.
                ARouter.getInstance().build("/profile/go/invite_success")
                    .withString("name", binding.etName.text.toString())
                    .withString("identity", identityType.toString())
                    .withString("communityId", parkingSpaceInfo?.communityId)
                    .withString("address", parkingSpaceInfo?.parkingPlaceInfo)
                    .withBoolean("isParkingSpace", true) // 停车位默认是 true
                    .withSerializable("shareInviteCardModel", result.data)
                    .navigation()

                // 关闭此界面
                setResult(Activity.RESULT_OK)
                // RESULT_OK is set before finishing so the caller can tell that an invite was
                // sent.
                finish()
            } else {
                // On failure the form stays open with its input, so the user can retry.
                ToastUtil.showToastWithDetail(result.message)
                Logger.error(TAG, result.message)
            }
        }
    }

    companion object {
        /**
         * A single formatter is used both for the date labels and for the request's rentingTime
         * and deadline, so what is shown matches what is sent.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
