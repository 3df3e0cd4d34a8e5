/*
 * Runs a screen for filing a complaint or suggestion work order. Edits to the text field and
 * actions on audio records both call updateSubmitEnabled, so the submit button is enabled only
 * while hasContent holds. Tapping submit starts a coroutine that uploads images, then audio, and
 * stops early if either fails. It then builds a CreateWorkOrder from the selected house or parking
 * entry and sends it on the IO dispatcher. On success it sets result 201 and finishes; separately,
 * bookTimeHelper can show a night-reporting notice once.
 */
package com.belberio.evrotix.work_order

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.binding.BaseUploadImagesBinding
import app.workorder.binding.InfoBarBinding
import app.workorder.binding.WorkOrderEditBinding
import app.workorder.binding.WorkOrderLabelBinding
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
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.feedback.ToastHelper
import com.belberio.evrotix.R
import app.util.ToastUtil
import ui.view.setDebouncedClickListener

/**
 * 建议投诉工单
 */
@Route(path = "/work_order/go/feedback/create")
class CreateFeedBackActivity : BaseCreateWorkOrderActivity() {

    /** 主页面 **/
    private val viewBinding by lazy {
        WorkOrderEditBinding.inflate(layoutInflater)
    }

    /** 提示弹窗布局 **/
    private val dialogContentBinding by lazy { WorkOrderLabelBinding.inflate(layoutInflater) }

    /** 是否为紧急报事 **/
    private var isUrgent = true

    /**
     * The callback re-checks the submit button after every audio item action. For example,
     * deleting the last record while the text is blank disables the button.
     */
    private fun initAudioRecord() {
        viewBinding.contentBinding.audioView.apply {
            attach(this@CreateFeedBackActivity, this@CreateFeedBackActivity, object : AudioRecordCallback() {
                override fun onItemAction(data: AudioRecordListItemModel) {
                    updateSubmitEnabled()
                }
            })
        }
    }

    override fun reloadData() {
        loadData()
    }

    override fun getLayoutViews(): CoordinatorLayout {
        return viewBinding.root
    }

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    override fun initData() {
        super.initData()
        // loadData runs after super.initData so the base class has finished its own setup first.
        loadData()
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()

        // isUrgent starts true. Only a check on yes_radio keeps it true; any other checked id sets
        // it false.
        viewBinding.contentBinding.choiceGroup.setOnCheckedChangeListener { _, checkedId ->
            isUrgent = checkedId == R.id.yes_radio
        }

        viewBinding.contentBinding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    updateSubmitEnabled()
                    // The counter uses the untrimmed length, so "ab " shows 3/300 even though the
                    // content that is sent has length 2.
                    viewBinding.contentBinding.counterText.text = "${s.length}/300"
                }
            }
        })

        initAudioRecord()

        uploadViewModel.uploading.value = true

        viewBinding.submitButton.setDebouncedClickListener {
            ReportManager.report("X05001003")
            ReportManager.trackOtherButtonClick("提交投诉建议", "投诉页", 1)

            lifecycleScope.launch {
                // The button is disabled before any suspending work, so a second tap cannot start
                // another submission while this one is running.
                viewBinding.submitButton.isEnabled = false
                showLoadingDialog()

                // 提交图片
                if (!uploadViewModel.upload()) {
                    // After a failed upload, the button state is recomputed from the current
                    // content rather than forced on, so an empty form stays disabled.
                    updateSubmitEnabled()
                    dismissDialog()
                    return@launch
                }

                // 提交音频
                val audioRecord = viewBinding.contentBinding.audioView
                // Audio is uploaded only after the image upload succeeds. A failure in either step
                // returns before any work-order request is made.
                if (!audioRecord.uploadRecords()) {
                    updateSubmitEnabled()
                    dismissDialog()
                    return@launch
                }

                // 内容
                val contentBinding = viewBinding.contentBinding
                // Text is trimmed before sending, as the enable check trims it.
                val content = contentBinding.inputField.text.trim().toString()
                val pics = uploadViewModel.imageUrls

                //紧急程度
                val emergencyDegree = if (isUrgent) {
                    // Urgent maps to degree 2 and not urgent maps to degree 3.
                    2
                } else {
                    3
                }
                // Only the first OSS key is sent as audioUrl, even when several records were
                // uploaded.
                val record = audioRecord.getOssKeysFirst()
                // 提交
                val createComplainSuggest = CreateWorkOrder(
                    communityId = if (isHouseMode()) {
                        // House mode takes authCommunityId while parking mode takes communityId.
                        // If the list is null, the id is null, and when neither mode is active all
                        // three ids are null.
                        houseList()?.get(selectedIndex())?.authCommunityId
                    } else if (isParkingMode()) {
                        parkingList()?.get(selectedIndex())?.communityId
                    } else {
                        null
                    },
                    houseId = if (isHouseMode()) {
                        houseList()?.get(selectedIndex())?.authHouseId
                    } else {
                        null
                    },
                    parkingPlaceId = if (isParkingMode()) {
                        parkingList()?.get(selectedIndex())?.parkingPlaceId
                    } else {
                        null
                    },
                    formData = CreateWorkOrderFormData(
                        problemDesc = content,
                        imgUrls = pics,
                        emergencyDegree = emergencyDegree,
                        audioUrl = record
                    )
                )
                // Any Throwable thrown by the request is logged and turned into a failed result,
                // so the else branch below handles both thrown errors and results that report
                // failure.
                val result = withContext(Dispatchers.IO) {
                    // 请求出错时记录日志并转换为失败结果
                    try {
                        workOrderApi.createComplainSuggest(createComplainSuggest)
                    } catch (e: Throwable) {
                        Logger.error("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }

                if (result.isSuccess()) {
                    ToastHelper.showSuccess(getString(R.string.submit_success))
                    setResult(201)
                    finish()
                } else {
                    // On failure the button is re-enabled directly, without checking hasContent.
                    viewBinding.submitButton.isEnabled = true
                    ToastUtil.showToastWithDetail(result.errorMessage())
                    Logger.warn("WorkOrder", result.errorMessage())
                }
                // dismissDialog runs after both branches, including after finish() on success.
                dismissDialog()
            }
        }
    }

    override fun getWorkOrderAddressView(): InfoBarBinding {
        return viewBinding.contentBinding.panelInclude
    }

    override fun getTimeHelper(): BookTimeHelper {
        return bookTimeHelper
    }

    /**
     * Submitting needs at least one audio record or non-blank text; images alone do not count.
     */
    fun hasContent(): Boolean {
        // Text is trimmed before the check. For example, no audio and text "   " gives an empty
        // string, so the result is false.
        return viewBinding.contentBinding.audioView.data.isNotEmpty()
            || !TextUtils.isEmpty(viewBinding.contentBinding.inputField.text.trim())
    }

    fun updateSubmitEnabled() {
        viewBinding.submitButton.isEnabled = hasContent()
    }

    override fun getUploadImageView(): BaseUploadImagesBinding {
        return viewBinding.contentBinding.controlInclude
    }

    /**
     * Created lazily on first use, which happens through getTimeHelper. onResult ignores its value
     * and only onHint acts.
     */
    private val bookTimeHelper by lazy {
        BookTimeHelper(
            this,
            object : BookTimeHelper.ResultListener {
                override fun onResult(result: String?) {}
                override fun onHint(notEnter: Boolean, inBusinessName: CharSequence?) {
                    // The shown flag is set before the dialog opens, so the notice appears at most
                    // once while isNightReportShown stays true. The dialog cannot be cancelled and
                    // closes only through its positive button. The same dialogContentBinding view
                    // is reused each time it is shown.
                    if (notEnter && !isNightReportShown()) {
                        setNightReportShown(true)
                        dialogContentBinding.label.text = inBusinessName
                        MaterialDialog(this@CreateFeedBackActivity).show {
                            title(text = "夜间报事提醒")
                            customView(view = dialogContentBinding.root, scrollable = false)
                            positiveButton(text = "我知道了")
                            cancelable(false)
                            lifecycleOwner(this@CreateFeedBackActivity)
                        }
                    }
                }
            }
        )
    }
}
