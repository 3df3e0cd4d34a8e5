/*
 * Screen for sending a consultation to a housekeeper, made of text of up to 300 characters plus
 * optional images and audio records, tied to the currently selected house or parking place. The
 * base activity gets its toolbar, layout, address bar, time helper and image views through the
 * overridden getters. The submit button is enabled only while text or audio exists. On submit,
 * images upload first and then audio. The form is then sent through createConsult on the IO
 * dispatcher, and the screen finishes with result 201 on success.
 */
package com.belberio.evrotix.work_order

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.work_order.base.BaseCreateWorkOrderActivity
import com.belberio.evrotix.work_order.bean.CreateWorkOrder
import com.belberio.evrotix.work_order.bean.CreateWorkOrderFormData
import com.belberio.evrotix.work_order.layout.BookTimeHelper
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.common.view.audioRecord.view.AudioRecordCallback
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.binding.BaseUploadImagesBinding
import app.util.ToastUtil
import app.workorder.binding.InfoBarBinding
import app.workorder.binding.WorkOrderFormBinding
import app.workorder.binding.WorkOrderLabelBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R
import ui.feedback.ToastHelper
import ui.view.setDebouncedClickListener

@Route(path = "/work_order/go/housekeeper/create")
class CreateHouseKeeperActivity: BaseCreateWorkOrderActivity() {

    /**
     * view binding
     */
    private val viewBinding: WorkOrderFormBinding by lazy {
        WorkOrderFormBinding.inflate(layoutInflater)
    }

    /**
     * Inflated once and reused as the custom view of the night report dialog, so its label text is
     * overwritten before each show.
     */
    private val dialogContentBinding: WorkOrderLabelBinding by lazy {
        WorkOrderLabelBinding.inflate(layoutInflater)
    }

    private val bookTimeHelper by lazy {
        BookTimeHelper(this, object : BookTimeHelper.ResultListener {
            // The chosen report time is ignored here; this screen only reacts to hints.
            override fun onResult(reportTime: String?) {
            }

            override fun onHint(needShowNightReport: Boolean, nightReportHint: CharSequence?) {
                // The shown flag is set before the dialog opens, so further hints while it stays
                // set do not stack more dialogs.
                if (needShowNightReport && !isNightReportShown()) {
                    setNightReportShown(true)
                    dialogContentBinding.label.text = nightReportHint

                    MaterialDialog(this@CreateHouseKeeperActivity).show {
                        title(text = "夜间报事提醒")
                        customView(view = dialogContentBinding.root)
                        positiveButton(null, text = "我知道了")
                        // Not cancelable, so only the button closes it; lifecycleOwner lets the
                        // dialog library dismiss it with the activity.
                        cancelable(false)
                        lifecycleOwner(this@CreateHouseKeeperActivity)
                    }
                }
            }
        })
    }

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }
    override fun getWorkOrderAddressView(): InfoBarBinding {
        return viewBinding.contentBinding.panelInclude
    }

    override fun getTimeHelper(): BookTimeHelper {
        return bookTimeHelper
    }

    override fun getUploadImageView(): BaseUploadImagesBinding {
        return viewBinding.contentBinding.controlInclude
    }

    /**
     * First load and reload both go through loadData, supplied by the base activity.
     */
    override fun initData() {
        super.initData()
        loadData()
    }

    override fun reloadData() {
        loadData()
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        viewBinding.contentBinding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable skips both updates; the counter shows length over 300, e.g.
                // "12/300", and enforces no limit itself.
                s ?: return
                updateSubmitButton()
                viewBinding.contentBinding.countText.text = "${s.length}/300"
            }
        })

        initAudioRecordView()
        uploadViewModel.uploading.value = true
        viewBinding.submitButton.setDebouncedClickListener {
            ReportManager.EventTracker.apply {
                report("X06001004")
                trackPageView(pageType = "功能页", pageName = "管家评价")
                trackOtherButtonClick("提交咨询管家", "管家页", 1)
            }

            // The button is disabled before any suspend call to stop double submission. Each early
            // failure calls updateSubmitButton to restore the enabled state and dismisses the
            // loading dialog.
            lifecycleScope.launch {
                viewBinding.submitButton.isEnabled = false

                showLoadingDialog()

                // Image upload runs before audio upload, so a failed image upload leaves the audio
                // records unsent.
                if (!uploadViewModel.upload()) {
                    updateSubmitButton()
                    dismissDialog()
                    return@launch
                }

                // 上传音频数据
                if (!viewBinding.contentBinding.audioView.uploadRecords()) {
                    updateSubmitButton()
                    dismissDialog()
                    return@launch
                }

                // Trimming matches hasContent, so leading and trailing whitespace is never sent.
                val description =
                    viewBinding.contentBinding.inputField.text.trim().toString()

                val uploadContent = uploadViewModel.imageUrls

                val orderData = CreateWorkOrderFormData(
                    problemDesc = description, uploadContent,
                    audioUrl = viewBinding.contentBinding.audioView.getOssKeysFirst()
                )


                // Only the list matching the current mode is read at selectedIndex. If neither
                // mode applies, companyId, houseId and placeId are all null.
                val houseInfo = if (isHouseMode()) houseList()?.get(selectedIndex()) else null
                val parkingPlaceInfo = if (isParkingMode()) parkingList()?.get(selectedIndex()) else null

                // Community id comes from the house's authCommunityId in house mode, otherwise
                // from the parking place's communityId.
                val companyId = if (isHouseMode()) houseInfo?.authCommunityId else parkingPlaceInfo?.communityId
                val houseId = houseInfo?.authHouseId
                val placeId = parkingPlaceInfo?.parkingPlaceId
                val newWorkOrder = CreateWorkOrder(
                    companyId,  houseId,  placeId,  orderData,
                )
                // Any Throwable from the request is logged and turned into a ResponseResult
                // through ApiException.from, so failures reach the same else branch as a server
                // error.
                val result: ResponseResult<String> = withContext(Dispatchers.IO) {
                    try {
                        workOrderApi.createConsult(newWorkOrder)
                    } catch (e: Throwable) {
                        Logger.e("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }

                // On success the 201 result code goes back to the caller before finish. On failure
                // the button is simply re-enabled and the server message is toasted and logged.
                // The loading dialog is dismissed in both cases.
                if (result.isSuccess) {
                    ToastHelper.showSuccess(getString(R.string.submit_success))
                    setResult(201)
                    finish()
                } else {
                    viewBinding.submitButton.isEnabled = true
                    ToastUtil.showToastWithDetail("${result.message}")
                    Logger.w("WorkOrder", result.message)
                }
                dismissDialog()
            }
        }
    }

    private fun initAudioRecordView() {
        val audioRecordView = viewBinding.contentBinding.audioView
        // Each audio item action, such as adding or removing a record, re-checks whether
        // submitting is allowed.
        audioRecordView.attach(this, this, object : AudioRecordCallback() {
            override fun onItemAction(data: AudioRecordListItemModel) {
                updateSubmitButton()
            }
        })
    }

    /**
     * Called from the text watcher, the audio callback and the upload failure paths, so the
     * enabled state always follows hasContent.
     */
    fun updateSubmitButton() {
        viewBinding.submitButton.isEnabled = hasContent()
    }

    /**
     * Submitting needs at least one audio record or non-blank text. Whitespace-only text does not
     * count, as the text is trimmed before TextUtils.isEmpty checks its length.
     */
    private fun hasContent() : Boolean {
        return viewBinding.contentBinding.audioView.data.isNotEmpty()
                || !TextUtils.isEmpty(viewBinding.contentBinding.inputField.text.trim())
    }
}
