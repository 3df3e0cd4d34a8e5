/*
 * Builds a repair work order from a form and submits it. A radio group picks one of three service
 * types. That choice shows either a position group, a problem-type group, or neither. Each group
 * fetches its two-level tree the first time it is shown and hands the tree to its own
 * ClassifyChoiceHelper dialog. Choices, typed text, audio recordings and, in house mode, fetched
 * house info all feed updateViewVisibility and then updateSubmitButton. Submitting uploads the
 * images, then the audio, then builds a CreateWorkOrder and calls createWarranty, finishing with
 * result code 201 on success.
 */
package com.belberio.evrotix.work_order

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.work_order.adapter.CheckedItem
import com.belberio.evrotix.work_order.base.BaseCreateWorkOrderActivity
import com.belberio.evrotix.work_order.bean.CrlandHouseInfo
import com.belberio.evrotix.work_order.bean.CrlandPosition
import com.belberio.evrotix.work_order.bean.CrlandProblemType
import com.belberio.evrotix.work_order.bean.CreateWorkOrder
import com.belberio.evrotix.work_order.bean.CreateWorkOrderFormData
import com.belberio.evrotix.work_order.layout.ClassifyChoiceHelper
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.common.view.audioRecord.view.AudioRecordCallback
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.workorder.binding.WorkOrderDetailBinding
import com.belberio.evrotix.R
import app.util.ToastUtil
import ui.feedback.ToastHelper
import ui.view.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 创建保修工单
 * @see /work_order/go/after_service/create
 *
 */
@Route(path = "/work_order/go/after_service/create")
class CreateAfterServiceActivity : BaseCreateWorkOrderActivity() {

  /**
   * These values go into serviceType and are sent as orderType. The radio listener maps
   * first_radio to 4, second_radio to 5 and third_radio to 6.
   */
  companion object {
    private const val TYPE_CORRECTIVE = 4
    private const val TYPE_WARRANTY = 5
    private const val TYPE_CONSULT = 6
  }

  private val binding by lazy { WorkOrderDetailBinding.inflate(layoutInflater) }

  override fun getLayoutViews(): CoordinatorLayout {
    return binding.root
  }

  override fun getToolbar(): Toolbar {
    return binding.toolbar
  }

  /**
   * These hold the ids returned by the dialogs' onResult. They are kept when the service type
   * changes, but submit sends each one only while its group is enabled.
   */
  private var problemId: String? = null
  private var positionId: String? = null

  /** 房屋状态 */
  private var houseInfo: CrlandHouseInfo? = null

  /**
   * Reloads house info for the currently selected house. If the index is out of range, getOrNull
   * yields null and the id is passed as "".
   */
  override fun reloadData() {
    checkCrlandHouseInfo(houseList()?.getOrNull(selectedIndex())?.authHouseId)
  }

  /**
   * The request runs on IO, and any throwable is turned into a result through ApiException, so the
   * coroutine itself does not throw. On success the code stores houseInfo, shows its dialog and
   * refreshes the views, which re-checks the submit button because house code validity gates it.
   * On failure it only logs, so houseInfo keeps its previous value.
   */
  private fun checkCrlandHouseInfo(houseId: String?) {
    lifecycleScope.launch {
      val result = withContext(Dispatchers.IO) {
        try {
          workOrderApi.getCrlandHouseInfo(houseId ?: "")
        } catch (e: Throwable) {
          Logger.logException("apiCall", "request error", e)
          ApiException.fromThrowable(e).toResponseResult()
        }
      }
      if (result.isSuccess) {
        result.data?.let {
          houseInfo = it
          houseInfo?.showHouseInfoDialog(this@CreateAfterServiceActivity)
          updateViewVisibility()
        }
      } else {
        Logger.logError(TAG, result.errorMessage())
      }
    }
  }

  private fun initAudioRecordView() {
    // Recordings count as content for the submit button, so every item action re-evaluates it.
    binding.contentBinding.audioView.attach(this, this, object : AudioRecordCallback() {
      override fun onItemAction(data: AudioRecordListItemModel) {
        updateSubmitButton()
      }
    })
  }

  override fun initData() {
    super.initData()

    // Only house mode looks up house info. Parking mode never sets houseInfo, and the submit check
    // ignores it outside house mode.
    if (isHouseMode()) {
      checkCrlandHouseInfo(houseList()?.getOrNull(selectedIndex())?.authHouseId)
    }
  }

  @SuppressLint("CheckResult", "SetTextI18n")
  override fun initView() {
    super.initView()

    // Both flags are cleared first, so at most one group is enabled after any check. For example,
    // third_radio gives serviceType 6 and problemEnabled true. The position views are then hidden,
    // the problem views are shown, and the problem tree is fetched if it is not cached.
    binding.contentBinding.optionGroup.setOnCheckedChangeListener { group, checkedId ->
      positionEnabled = false
      problemEnabled = false
      when (checkedId) {
        R.id.second_radio -> {
          serviceType = TYPE_WARRANTY
        }

        R.id.first_radio -> {
          serviceType = TYPE_CORRECTIVE
          positionEnabled = true
        }

        R.id.third_radio -> {
          serviceType = TYPE_CONSULT
          problemEnabled = true
        }
      }
      updateViewVisibility()
      SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    // firstButton opens the problem-type dialog and secondButton opens the position dialog. Each
    // helper is built lazily on its first tap.
    binding.contentBinding.firstButton.setDebouncedClickListener {
      problemChoiceHelper.showDialog()
    }
    binding.contentBinding.secondButton.setDebouncedClickListener {
      positionChoiceHelper.showDialog()
    }
    binding.contentBinding.inputField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
      }

      // Non-blank text counts as content, so each edit refreshes the counter and re-runs the
      // visibility and button checks.
      override fun afterTextChanged(s: Editable?) {
        s?.let {
          binding.contentBinding.counterText.text = "${it.length}/300"
          updateViewVisibility()
        }
      }

    })

    initAudioRecordView()

    uploadViewModel.uploading.value = true
    // The button is disabled before any async work, so repeated taps cannot start a second
    // submission. If the image upload fails, the code restores the button by the usual rules,
    // dismisses the loading dialog and stops before the audio upload. An audio upload failure is
    // handled the same way.
    binding.submitButton.setDebouncedClickListener {
      // 深度埋点：维修工单提交点击
      ReportManager.report("X05001003")
      lifecycleScope.launch {
        binding.submitButton.isEnabled = false
        showLoadingDialog()
        if (!uploadViewModel.upload()) {
          updateSubmitButton()
          dismissDialog()
          return@launch
        }

        val audioRecordView = binding.contentBinding.audioView
        if (!audioRecordView.uploadRecords()) {
          updateSubmitButton()
          dismissDialog()
          return@launch
        }
        // selectedIndex is read from the house list in house mode and from the parking list in
        // parking mode. communityId comes from whichever entry was picked.
        val houseInfo = if (isHouseMode()) houseList()?.get(selectedIndex()) else null
        val parkingInfo = if (isParkingMode()) parkingList()?.get(selectedIndex()) else null
        val communityId = if (isHouseMode()) houseInfo?.authCommunityId else parkingInfo?.communityId
        val houseId = houseInfo?.authHouseId
        val projectCode = parkingInfo?.parkingPlaceId
        val content = binding.contentBinding.inputField.text.trim().toString()
        val images = uploadViewModel.imageUrls
        val orderType = serviceType
        // This drops leftover choices. For example, if a position is picked and the user then
        // switches to consult, positionId is still set but faultLiability is null.
        val problemType = if (problemEnabled) problemId else null
        val faultLiability = if (positionEnabled) positionId else null
        // Only the first recording's key is sent as audioUrl.
        val replyRecording = audioRecordView.getOssKeysFirst()

        val workFormData = CreateWorkOrderFormData(
          content,
          images,
          orderType,
          problemTypeId = problemType,
          positionId = faultLiability,
          audioUrl = replyRecording,
        )

        val order = CreateWorkOrder(
          communityId = communityId,
          houseId = houseId,
          parkingPlaceId = projectCode,
          formData = workFormData,
        )
        val result = withContext(Dispatchers.IO) {
          try {
            workOrderApi.createWarranty(order)
          } catch (e: Throwable) {
            Logger.logException("apiCall", "request error", e)
            ApiException.fromThrowable(e).toResponseResult()
          }
        }
        // Success sets result 201 and finishes. Failure re-enables the button and shows the server
        // message. The loading dialog is dismissed on both paths.
        if (result.isSuccess) {
          ToastHelper.showSuccess(getString(R.string.submit_success))
          setResult(201)
          finish()
        } else {
          binding.submitButton.isEnabled = true
          ToastUtil.showToastWithDetail(result.message.toString())
        }
        dismissDialog()
      }
    }
    updateViewVisibility()
  }

  /**
   * Worked example in house mode with valid house info: consult type with text "ab" and no
   * problemId gives a disabled button. Picking a problem type enables it.
   */
  private fun updateSubmitButton() {
    // The button is enabled only when there is a recording or non-blank typed text, a position is
    // chosen whenever the position group is shown, a problem type is chosen whenever the problem
    // group is shown, and, in house mode, the house code is valid. In house mode, while houseInfo
    // is still null, it stays disabled.
    binding.submitButton.isEnabled =
      (!binding.contentBinding.audioView.data.isEmpty() || binding.contentBinding.inputField.text.isNotBlank()) &&
              ((positionEnabled && positionId != null || !positionEnabled)
                      && (problemEnabled && problemId != null || !problemEnabled)
                      && (!isHouseMode() || houseInfo?.isHouseCodeValid() == true))
  }

  /**
   * The starting value 4 is TYPE_CORRECTIVE and matches positionEnabled starting true, the same
   * state the first_radio branch sets.
   */
  private var serviceType = 4

  /**
   * The result is cached in positions and also feeds the helper's first level. Once positions is
   * non-null, updateViewVisibility stops requesting it. After a failure it stays null, so the next
   * refresh tries again.
   */
  private fun requestCrlandPositionType() {
    lifecycleScope.launch {
      val result = withContext(Dispatchers.IO) {
        try {
          workOrderApi.getCrlandPositionTree()
        } catch (e: Throwable) {
          Logger.logException("apiCall", "request error", e)
          ApiException.fromThrowable(e).toResponseResult()
        }
      }
      if (result.isSuccess) {
        result.data?.let { list ->
          positions = list
          positionChoiceHelper.setFirstLevelItems(list.map {
            CheckedItem(
              id = it.id,
              title = it.name,
              tag = it,
            )
          })
        }
      } else {
        ToastUtil.showToastWithDetail(result.message, "${result.message}[${result.code}]")
      }
    }
  }

  /**
   * These flags drive what is shown, what is fetched, what the button requires and which ids are
   * sent.
   */
  private var problemEnabled = false
  private var positionEnabled = true

  private fun requestCrlandProblemType() {
    lifecycleScope.launch {
      val result = withContext(Dispatchers.IO) {
        try {
          // The type argument is computed from the flags at call time. The result is cached in
          // problemTypes and is not fetched again after a later type change.
          workOrderApi.getCrlandOrderTypeTree(CrlandProblemType.TypeResolver.resolveType(positionEnabled, problemEnabled))
        } catch (e: Throwable) {
          Logger.logException("apiCall", "request error", e)
          ApiException.fromThrowable(e).toResponseResult()
        }
      }
      if (result.isSuccess) {
        result.data?.let { list ->
          problemTypes = list
          problemChoiceHelper.setFirstLevelItems(list.map {
            CheckedItem(
              id = it.id,
              title = it.name,
              tag = it,
            )
          })
        }
      } else {
        ToastUtil.showToastWithDetail(result.message, "${result.message}[${result.code}]")
      }
    }
  }

  /**
   * Each group's layout and its included view are hidden or shown together. The method always ends
   * in updateSubmitButton, so every caller also re-checks the button.
   */
  private fun updateViewVisibility() {
    binding.contentBinding.footerLayout.visibility = if (positionEnabled) View.VISIBLE else View.GONE
    binding.contentBinding.footerInclude.root.visibility = if (positionEnabled) View.VISIBLE else View.GONE
    if (positionEnabled && positions == null) {
      requestCrlandPositionType()
    }

    binding.contentBinding.headerLayout.visibility = if (problemEnabled) View.VISIBLE else View.GONE
    binding.contentBinding.headerInclude.root.visibility = if (problemEnabled) View.VISIBLE else View.GONE
    if (problemEnabled && problemTypes == null) {
      requestCrlandProblemType()
    }
    updateSubmitButton()
  }

  private var problemTypes: List<CrlandProblemType>? = null

  /**
   * The callbacks index into problemTypes. getFirstLevelItems returns the children of the
   * top-level entry at the given position, and getSecondLevelItems returns that child's children.
   * Each returns null when an index is out of range or a level has no children.
   */
  private val problemChoiceHelper: ClassifyChoiceHelper by lazy {
    ClassifyChoiceHelper(
      this,
      object : ClassifyChoiceHelper.SelectionCallback {
        // firstKey becomes the id that is submitted and secondKey is the text shown in the header.
        // The refresh then re-checks the button.
        override fun onResult(firstKey: String?, secondKey: String, tag: Any?) {
          problemId = firstKey
          binding.contentBinding.headerText.text = secondKey
          updateViewVisibility()
        }

        override fun getFirstLevelItems(firstLevelPosition: Int): List<CheckedItem>? {
          val firstLevel = problemTypes?.getOrNull(firstLevelPosition)
          val secondLevel = firstLevel?.children ?: return null
          return secondLevel.map { item ->
            CheckedItem(
              id = item.id,
              title = item.name, tag = item,
            )
          }
        }

        override fun getSecondLevelItems(
          firstLevelPosition: Int,
          secondLevelPosition: Int,
        ): List<CheckedItem>? {
          val firstLevel = problemTypes?.getOrNull(firstLevelPosition)
          val secondLevel = firstLevel?.children?.getOrNull(secondLevelPosition) ?: return null
          return secondLevel.children?.map { item ->
            CheckedItem(
              id = item.id,
              title = item.name, tag = item,
            )
          }
        }
      }).apply {
      setTitleRes(R.string.choose_problem_type)
    }
  }

  private var positions: List<CrlandPosition>? = null

  /**
   * This mirrors problemChoiceHelper but works on the positions tree. The chosen firstKey becomes
   * positionId and secondKey is shown in the footer text.
   */
  private val positionChoiceHelper: ClassifyChoiceHelper by lazy {
    ClassifyChoiceHelper(this, object : ClassifyChoiceHelper.SelectionCallback {
      override fun onResult(firstKey: String?, secondKey: String, tag: Any?) {
        positionId = firstKey
        binding.contentBinding.footerText.text = secondKey
        updateViewVisibility()
      }

      override fun getFirstLevelItems(firstLevelPosition: Int): List<CheckedItem>? {
        val firstLevel = positions?.getOrNull(firstLevelPosition)
        val secondLevel = firstLevel?.children ?: return null
        return secondLevel.map { item ->
          CheckedItem(
            id = item.id,
            title = item.name, tag = item
          )
        }
      }

      override fun getSecondLevelItems(
        firstLevelPosition: Int, secondLevelPosition: Int
      ): List<CheckedItem>? {
        val firstLevel = positions?.getOrNull(firstLevelPosition)
        val secondLevel = firstLevel?.children?.getOrNull(secondLevelPosition) ?: return null
        return secondLevel.children?.map { item ->
          CheckedItem(
            id = item.id,
            title = item.name, tag = item,
          )
        }
      }
    }).apply {
      setTitleRes(R.string.choose_position)
    }
  }

  /**
   * These supply the address panel and image upload views from this layout to the base class.
   */
  override fun getWorkOrderAddressView() = binding.contentBinding.panelInclude

  override fun getUploadImageView() = binding.contentBinding.controlInclude

}
