/*
 * Drives a form for filing a work order against either a house or a parking place, as the base
 * class's mode checks decide. The form gathers a description, photos, an optional recording and,
 * in house mode, a type and a booked time. The submit button is enabled only while there is a
 * non-blank description or at least one recording. On submit, images upload first, then audio, and
 * only if both succeed is the request sent on the IO dispatcher. On success the new order id goes
 * back to the caller with result code 201 and the screen closes.
 */
package com.belberio.evrotix.work_order

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.work_order.base.BaseCreateWorkOrderActivity
import com.belberio.evrotix.work_order.bean.CreateWorkOrder
import com.belberio.evrotix.work_order.bean.CreateWorkOrderFormData
import com.belberio.evrotix.work_order.layout.BookTimeHelper
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.common.view.audioRecord.view.AudioRecordCallback
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.workorder.binding.InfoBarBinding
import app.workorder.binding.WorkOrderFitBinding
import app.workorder.binding.WorkOrderLabelBinding
import app.binding.BaseUploadImagesBinding
import app.util.ToastUtil
import ui.feedback.ToastHelper
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/work_order/go/create")
class CreateWorkOrderActivity : BaseCreateWorkOrderActivity() {

    /**
     * Inflated on first use. The base class reaches the toolbar, root, address bar and image
     * uploader through the getters below, so they all share this one binding.
     */
    private val binding: WorkOrderFitBinding by lazy { WorkOrderFitBinding.inflate(layoutInflater) }
    override fun getToolbar(): Toolbar? = binding.toolbar
    override fun getLayoutViews(): CoordinatorLayout = binding.root
    override fun getWorkOrderAddressView(): InfoBarBinding = binding.contentBinding.contentBinding
    override fun getUploadImageView(): BaseUploadImagesBinding = binding.contentBinding.headerBinding
    override fun getTimeHelper(): BookTimeHelper = bookTimeHelper

    @JvmField
    @Autowired(name = "classifyType")
    var classifyType: Int = 0

    /**
     * The first load and a reload run the same loadData, so a retry repeats the initial fetch
     * exactly.
     */
    override fun initData() {
        loadData()
    }

    override fun reloadData() {
        loadData()
    }

    /**
     * Inflated once and reused as the custom view of the night-hint dialog, which the flag below
     * lets show only once.
     */
    private val dialogContentBinding: WorkOrderLabelBinding by lazy {
        WorkOrderLabelBinding.inflate(
            layoutInflater
        )
    }

    private val bookTimeHelper: BookTimeHelper by lazy {
        BookTimeHelper(this, object : BookTimeHelper.ResultListener {
            // Shows a non-cancelable dialog only for an upcoming hint while the night-report flag
            // is unset. The flag is set before the dialog opens, so later hints do not stack more
            // dialogs.
            override fun onHint(upcoming: Boolean, message: CharSequence?) {
                if (upcoming && !isNightReportShown()) {
                    setNightReportShown(true)
                    dialogContentBinding.label.text = message
                    MaterialDialog(this@CreateWorkOrderActivity).show {
                        title(text = "夜间报事提醒")
                        customView(view = dialogContentBinding.root)
                        positiveButton(text = "我知道了")
                        cancelable(false)
                        lifecycleOwner(this@CreateWorkOrderActivity)
                    }
                }
            }

            // A null result leaves labelThree unchanged. Its text is what gets passed back to
            // show() as the current choice.
            override fun onResult(result: String?) {
                result?.let { binding.contentBinding.labelThree.text = result }
            }
        })
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initView() {
        super.initView()
        binding.contentBinding.ratingGroup.isVisible = isHouseMode() // 房屋类型选择
        binding.contentBinding.footerBinding.root.isVisible = isHouseMode()
        // The two radios are kept exclusive by hand. Unchecking the other one fires its listener
        // with isChecked false, which does nothing, so there is no loop. The unselected label
        // becomes invisible, so it keeps its space.
        binding.contentBinding.radioOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                classifyType = 0
                binding.contentBinding.radioOne.isChecked = true
                binding.contentBinding.radioOneLabel.isVisible = true
                binding.contentBinding.radioTwo.isChecked = false
                binding.contentBinding.radioTwoLabel.isInvisible = true
                binding.contentBinding.stateLayout.isVisible = true
            }
        }
        binding.contentBinding.radioTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                classifyType = 1
                binding.contentBinding.radioOne.isChecked = false
                binding.contentBinding.radioOneLabel.isInvisible = true
                binding.contentBinding.radioTwo.isChecked = true
                binding.contentBinding.radioTwoLabel.isVisible = true
                binding.contentBinding.stateLayout.isVisible = false
            }
        }
        // Setting isChecked here fires the listeners above, which turn stateLayout on for type 0.
        // The next lines then recompute visibility, so in parking mode stateLayout stays hidden
        // even when classifyType is 0.
        binding.contentBinding.radioOne.isChecked = classifyType == 0
        binding.contentBinding.radioTwo.isChecked = classifyType == 1
        binding.contentBinding.stateLayout.isVisible =
            isHouseMode() && classifyType == 0 // 预约时间
        binding.contentBinding.bottomBinding.root.isVisible =
            isHouseMode() && classifyType == 0

        binding.contentBinding.labelTwo.setDebouncedClickListener {
            bookTimeHelper.show(binding.contentBinding.labelThree.text.toString())
        }

        // 编辑描述
        binding.contentBinding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            // Counts the untrimmed length. For example, typing 12 characters shows "12/300".
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    updateSubmitState()
                    binding.contentBinding.labelFour.text = "${s.length}/300"
                }
            }
        })

        // 录音功能
        initAudioRecord()

        uploadViewModel.uploading.value = true

        // 创建工单声明
        binding.contentBinding.titleText.isVisible = isHouseMode()

        // 提交按钮
        binding.submitButton.setDebouncedClickListener {
            // 数据埋点
            ReportManager.trackPageView("X03001003")
            ReportManager.trackPageView(pageType = "功能页", pageName = "报修报事")
            // 数据埋点：点击按钮
            ReportManager.trackOtherButtonClick("提交报修报事", "报修页", 1)
            // In house mode with type 0, a time the helper does not consider upcoming stops the
            // submit with a toast, before anything is uploaded.
            if (isHouseMode() && classifyType == 0) {
                if (!bookTimeHelper.isUpcoming(bookTimeHelper.selectedResult)) {
                    ToastUtil.showToastWithDetail(getString(R.string.book_time_invalid))
                    return@setDebouncedClickListener
                }
            }

            // Runs in the activity's lifecycle scope, so an in-flight submit is cancelled if the
            // activity is destroyed.
            lifecycleScope.launch {
                // 禁用提交按钮避免重复提交
                binding.submitButton.isEnabled = false
                showLoadingDialog()
                // 上传图片
                val filesUploaded = uploadViewModel.upload()
                // Calling updateSubmitState here, instead of forcing the button on, leaves it
                // matching the current input after a failed upload.
                if (!filesUploaded) {
                    // 更新提交按钮
                    updateSubmitState()
                    dismissDialog()
                    return@launch
                }
                // 上传录音
                val audioRecordView = binding.contentBinding.audioManageView
                // Reached only after every image uploaded, so a failed image upload never sends
                // any audio.
                val audioRecordUploaded = audioRecordView.uploadRecords()
                if (!audioRecordUploaded) {
                    // 更新提交按钮
                    updateSubmitState()
                    dismissDialog()
                    return@launch
                }
                // The text is trimmed here, as hasInput checks it, so whitespace-only input does
                // not enable submit.
                val description = binding.contentBinding.inputEditText.text.toString().trim()
                // Outside house mode, classifyType and expectServiceTime are sent as null. The
                // booked time is sent only for type 0. Only the first recording's key is sent.
                val formData = CreateWorkOrderFormData(
                    problemDesc = description,
                    imgUrls = uploadViewModel.imageUrls,
                    classifyType = if (isHouseMode()) classifyType else null,
                    expectServiceTime = if (isHouseMode() && classifyType == 0) bookTimeHelper.selectedResult else null,
                    audioUrl = audioRecordView.getOssKeysFirst()
                )
                // If the list is null, the info is null too, and the ids below become null.
                val houseInfo: HouseInfo? = if (isHouseMode()) houseList()?.get(selectedIndex()) else null
                val parkingPlaceInfo: ParkingPlaceInfo? =
                    if (isParkingMode()) parkingList()?.get(selectedIndex()) else null
                // The community id comes from the house in house mode and from the parking place
                // otherwise. Only one of houseId and parkingPlaceId can be non-null.
                val createWorkOrder = CreateWorkOrder(
                    communityId = if (isHouseMode()) houseInfo?.authCommunityId else parkingPlaceInfo?.communityId,
                    houseId = houseInfo?.authHouseId,
                    parkingPlaceId = parkingPlaceInfo?.parkingPlaceId,
                    formData = formData,
                )
                // Any exception is logged and converted by ApiException into a failed response
                // result. That way thrown errors and server errors both go through the isSuccess
                // branch below.
                val response = withContext(Dispatchers.IO) {
                    try {
                        workOrderApi.createReportRepair(createWorkOrder)
                    } catch (e: Throwable) {
                        Logger.error("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }

                if (response.isSuccess) {
                    ToastHelper.showSuccess(getString(R.string.create_success))
                    // Code 201 tells the caller that an order was created, and workOrderId carries
                    // response.data.
                    setResult(
                        201,
                        Intent().putExtra("workOrderId", response.data)
                    )
                    finish()
                } else {
                    // 启用提交按钮
                    binding.submitButton.isEnabled = true
                    ToastUtil.showToastWithDetail(response.message ?: response.code.toString())
                    Logger.warn("WorkOrder", response.message)
                }
                // Runs after both branches, so the loading dialog closes even after finish().
                dismissDialog()
            }

        }
    }

    private fun initAudioRecord() {
        val audioRecordView = binding.contentBinding.audioManageView
        audioRecordView.attach(
            this,
            this,
            object : AudioRecordCallback() {
                // Adding or removing a recording can change whether submit is allowed, so the
                // button is re-evaluated.
                override fun onItemAction(data: AudioRecordListItemModel) {
                    updateSubmitState()
                }
            }
        )
    }

    /**
     * Called by the text watcher, by the audio callback and after a failed upload, so the button
     * always follows hasInput at those points.
     */
    fun updateSubmitState() {
        binding.submitButton.isEnabled = hasInput()
    }

    /**
     * Submit is allowed when there is at least one recording or a non-blank description.
     */
    private fun hasInput(): Boolean {
        // For example, a description of three spaces trims to empty. With no recordings this
        // returns false and submit stays disabled.
        return binding.contentBinding.audioManageView.data.isNotEmpty() ||
                !TextUtils.isEmpty(binding.contentBinding.inputEditText.getText().trim())
    }
}
