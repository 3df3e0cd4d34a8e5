/*
 * Lets the user capture a face photo with a live camera preview or pick one from the gallery, then
 * uploads it and registers it against a house through one of three API calls. The chosen image is
 * first uploaded to object storage, compressed when large, and the returned key goes into the
 * request. The request is chosen by the route flags and the face key's person type. The fields
 * localMedia and uploadResult decide which views and buttons updateViews shows. Name,
 * selectedType, the date range and checkMenuEnabled decide whether updateSubmitEnabled lets the
 * user submit.
 */
package com.evrotix.profile.face

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Outline
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.utils.CameraSelectorHelper
import com.belberio.lib.common.utils.PictureSelectorHelper2
import com.belberio.lib.image.oss.OssHelper
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.api.FaceRecognitionApiService
import com.evrotix.profile.api.bean.FaceKeyInfo
import com.evrotix.profile.api.bean.UploadFaceKeyRequest
import com.evrotix.profile.api.bean.UploadFaceKeyRsp
import com.evrotix.profile.api.bean.UploadNoPhoneFaceRequest
import com.evrotix.profile.dialog.DateRangePickerDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.evrotix.profile.ProfileColorRes
import com.evrotix.profile.ProfileLayoutIds
import app.util.ToastUtil
import compress.CompressConstraints
import compress.default
import compress.size
import image.compress.addRotationCompressor
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.binding.ProfileSettingsBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import app.parking.model.ResidentTypeMapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Route(path = "/profile/go/faceKey/upload")
class UploadFaceKeyActivity : BaseActivity(), ToolbarProvider, ActivityHost {
    /**
     * Created lazily, so the service is only built when the first request runs.
     */
    private val apiService by lazy {
        HttpCentral.getCentral().createService(FaceRecognitionApiService::class.java)
    }
    private val viewBinding by lazy {
        ProfileSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Bound to cameraPreview from the binding; it is first touched only by the camera-mode buttons
     * and the preview started in initView.
     */
    private val cameraSelectorHelper by lazy {
        CameraSelectorHelper(this, viewBinding.cameraPreview)
    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    /**
     * When true, the screen shows the name and resident-type form, and uploadFace sends an
     * UploadNoPhoneFaceRequest to uploadNonCustomer instead of the plain upload.
     */
    @Autowired(name = "isNoPhoneFamily")
    @JvmField
    var noPhoneFamily = false

    /**
     * Chooses between live capture with the tertiary button and gallery picking with the secondary
     * button, and changes hints and button labels in updateViews.
     */
    @Autowired(name = "isCamera")
    @JvmField
    var isCamera = false

    /**
     * Supplies the customer id, person id and name for requests and the title; when null, the
     * customerId sent in each request is null.
     */
    @Autowired(name = "faceKeyInfo")
    @JvmField
    var faceKeyInfo: FaceKeyInfo? = null

    @Autowired(name = "houseInfo")
    @JvmField
    var houseInfo: HouseInfo? = null

    /**
     * The image chosen for upload; null means nothing is chosen yet, which hides the avatar and
     * submit button and skips the exit confirmation on back.
     */
    @Autowired(name = "localMedia")
    @JvmField
    var localMedia: LocalMedia? = null

    /**
     * Body of the last successful upload response; it is reset to null whenever a new image is
     * chosen, so the submit button shows again.
     */
    private var uploadResult: UploadFaceKeyRsp? = null

    private var name: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Stays false until the server answers; when true, the third main radio yields type 7 and
     * reveals the validity-date section.
     */
    private var checkMenuEnabled: Boolean = false
    /**
     * -1 means no type chosen; the radio listeners store values 1 to 7, and the submit rule
     * requires a value above 0.
     */
    private var selectedType: Int = -1

    /**
     * Submit needs a name, a chosen type and, when the date menu is on and radioFive is checked,
     * both dates; e.g. name "Li", type 6, checkMenuEnabled true and endDate null gives a disabled
     * button until a range is picked.
     */
    private fun updateSubmitEnabled() {
        val checkRangeDate =
            checkMenuEnabled && viewBinding.radioFive.isChecked && (startDate == null || endDate == null)
        viewBinding.primaryButton.isEnabled =
            !name.isNullOrEmpty() && selectedType > 0 && !checkRangeDate
    }

    /**
     * Any thrown error is turned into a response result by ApiException, so one success/failure
     * branch handles both; a null data value counts as false.
     */
    private fun getCheckMenuEnabled() {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    apiService.checkMenuEnabled(houseInfo?.authCommunityId ?: "")
                } catch (e: Throwable) {
                    Logger.logThrowable("apiCall", "request error", e)
                    ApiException.fromThrowable(e).toResponseResult()
                }
            }
            if (response.isSuccess()) {
                checkMenuEnabled = response.data ?: false
            } else {
                ToastUtil.showToastWithDetail(response.errorMessage())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // A server message from the last upload replaces the default hint; otherwise the hint
        // depends on whether camera mode is still waiting for a capture.
        if (!uploadResult?.message.isNullOrEmpty()) {
            viewBinding.secondaryText.text = uploadResult?.message
        } else {
            viewBinding.secondaryText.setText(
                if (isCamera && localMedia == null) {
                    ProfileStringRes.hintPleaseCapture
                } else {
                    ProfileStringRes.hintNoCapture
                }
            )
        }

        if (!uploadResult?.tips.isNullOrEmpty()) {
            viewBinding.primaryText.text = uploadResult?.tips
            viewBinding.primaryText.setTextColor(ContextCompat.getColor(this, ProfileColorRes.textPrimary))
        } else {
            viewBinding.primaryText.setText(
                if (isCamera && localMedia == null) {
                    ProfileStringRes.hintPleaseUpload
                } else {
                    ProfileStringRes.hintNoUpload
                }
            )
            viewBinding.primaryText.setTextColor(ContextCompat.getColor(this, ProfileColorRes.textHint))
        }

        // The title is only set when faceKeyInfo exists; otherwise it keeps its layout text.
        faceKeyInfo?.let { viewBinding.titleText.text = it.getNameWithIdentity() }
        localMedia?.let {
            Glide.with(this)
                .load(
                    // content paths that are neither cut nor compressed are loaded as a Uri
                    if (PictureMimeType.isContent(it.path) && !it.isCut && !it.isCompressed) {
                        Uri.parse(it.path)
                    } else {
                        it.path
                    }
                )
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewBinding.avatarImage)
        }

        // INVISIBLE rather than GONE keeps the avatar's space, so the layout does not shift when
        // an image is chosen.
        viewBinding.avatarImage.visibility = if (localMedia != null) View.VISIBLE else View.INVISIBLE
        viewBinding.cameraPreview.isVisible = isCamera && localMedia == null
        viewBinding.secondaryButton.isVisible = localMedia != null
        viewBinding.tertiaryButton.isVisible = isCamera && localMedia == null
        // The submit button hides once a result is stored, and reappears only after a new image is
        // chosen and uploadResult is cleared.
        viewBinding.primaryButton.isVisible = localMedia != null && uploadResult == null
    }

    /**
     * Runs on the lifecycle scope under a loading dialog: storage upload first, then the API call
     * only if a non-empty key came back, then a view refresh.
     */
    private fun uploadFace(faceKeyInfo: FaceKeyInfo?, media: LocalMedia?) {
        lifecycleScope.launch {
            showLoadingDialog("上传中请稍后")
            try {
                Logger.info(TAG, "before:" + media?.path)
                Logger.info(TAG, " 文件大小：" + FileUtils.getSize(media?.path))
                // images under 300 KB are uploaded without compression
                val ossKey = if (FileUtils.getLength(media?.path) < 300 * 1024) {
                    Logger.info(TAG, "pass to compress file")
                    media?.path?.let { OssHelper().uploadFile(it, "face", "face") }
                } else {
                    val imageFile = FileUtils.getFileByPath(media?.path)
                    val steps = CompressConstraints().apply {
                        addRotationCompressor()
                        default(640, 640, quality = 80)
                        size(300 * 1024L, 20)
                    }
                    val compressFile = Compressor.compress(this@UploadFaceKeyActivity, imageFile) {
                        steps.constraints.forEach { constraint(it) }
                    }
                    Logger.info(TAG, "after:" + compressFile.absolutePath)
                    Logger.info(TAG, " 文件大小：" + FileUtils.getSize(compressFile))
                    OssHelper().uploadFile(compressFile.absolutePath, "face", "face")
                }
                // A null or empty storage key stops here with a toast; no API call is made and
                // updateViews is not called.
                if (ossKey == null || ossKey.length <= 0) {
                    ToastUtil.showToastWithDetail("图片上传失败，请重试")
                } else {
                    val response = withContext(Dispatchers.IO) {
                        try {
                            // The date range is sent only when radioFive is checked, and custType
                            // is null when no type was chosen.
                            if (noPhoneFamily) {
                                val installRequest = UploadNoPhoneFaceRequest(
                                    communityId = houseInfo?.authCommunityId,
                                    houseId = houseInfo?.authHouseId,
                                    customerId = faceKeyInfo?.getCustomerId(),
                                    imageFileId = ossKey,
                                    personName = name.orEmpty(),
                                    custType = if (selectedType == -1) null else selectedType,
                                    validStartTime = if (viewBinding.radioFive.isChecked) startDate else null,
                                    validEndTime = if (viewBinding.radioFive.isChecked) endDate else null
                                )
                                apiService.uploadNonCustomer(installRequest)
                            } else if (faceKeyInfo?.isPersonTypeTwo() == true) {
                                // Keeps the person's existing customer type unless the user picked
                                // a new one; personId identifies the record that updateNonCustomer
                                // changes.
                                val personType =
                                    if (selectedType == -1) faceKeyInfo.getCustType() else selectedType
                                val installRequest = UploadNoPhoneFaceRequest(
                                    communityId = houseInfo?.authCommunityId,
                                    houseId = houseInfo?.authHouseId,
                                    customerId = faceKeyInfo.getCustomerId(),
                                    imageFileId = ossKey,
                                    personName = name.orEmpty(),
                                    custType = personType,
                                    personId = faceKeyInfo.getPersonId()
                                )
                                apiService.updateNonCustomer(installRequest)
                            } else {
                                // The plain upload carries only the house ids, customer id and
                                // storage key; the form fields are not sent.
                                val withIMeiRequest = UploadFaceKeyRequest(
                                    communityId = houseInfo?.authCommunityId,
                                    houseId = houseInfo?.authHouseId,
                                    customerId = faceKeyInfo?.getCustomerId(),
                                    imageFileId = ossKey,
                                )
                                apiService.upload(withIMeiRequest)
                            }
                        } catch (e: Throwable) {
                            Logger.logThrowable("apiCall", "request error", e)
                            ApiException.fromThrowable(e).toResponseResult()
                        }
                    }

                    if (response.isSuccess()) {
                        // The body is stored even when result is false, so its message and tips
                        // appear and the submit button hides on the next updateViews.
                        uploadResult = response.data
                        // Only a true result closes the screen with RESULT_OK; any other success
                        // just refreshes the views.
                        if (response.data?.result == true) {
                            ToastUtil.showCustomToast(this@UploadFaceKeyActivity, ProfileLayoutIds.uploadSuccess)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    } else {
                        Logger.error(TAG, response.errorMessage())
                        showToast(response.message)
                    }
                    updateViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToastWithDetail("图片上传失败，请重试")
            }
            dismissDialog()
        }
    }

    /**
     * For person type two, the form is prefilled with the customer's name and the type mapped from
     * their house identity label, so submit can enable without new input.
     */
    override fun initData() {
        if (faceKeyInfo?.isPersonTypeTwo() == true) {
            name = faceKeyInfo?.getCustomerName()
            selectedType = ResidentTypeMapper.labelToType(faceKeyInfo?.getHouseIdentity())
        }
        getCheckMenuEnabled()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The radius is about 100 px after the int dp rounding; e.g. at density 3, px2dp(100)
        // gives 33, and 33 * 3 gives 99 px.
        viewBinding.cameraPreview.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect(0, 0, view.width, view.height)
                val radius = SizeUtils.px2dp(100f) * resources.displayMetrics.density
                outline.setRoundRect(rect, radius)
            }
        }
        viewBinding.cameraPreview.clipToOutline = true

        // In the no-phone mode the form is shown and submit starts disabled until
        // updateSubmitEnabled allows it; otherwise submit starts enabled and the title is shown.
        val notHasFamily = noPhoneFamily
        viewBinding.contentGroup.isVisible = notHasFamily
        viewBinding.primaryButton.isEnabled = notHasFamily.not()
        viewBinding.titleText.visibility = if (notHasFamily) View.INVISIBLE else View.VISIBLE

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each edit stores the text as name and rechecks the submit rule.
            override fun afterTextChanged(p0: Editable?) {
                this@UploadFaceKeyActivity.name = p0.toString()
                updateSubmitEnabled()
            }
        })

        // The first two options hide the date section; the third depends on checkMenuEnabled: when
        // on, it shows the section, preselects radioFour and yields 7, and otherwise it yields 3.
        viewBinding.radioGroupMain.setOnCheckedChangeListener { radioGroup, i ->
            selectedType = when (i) {
                ProfileIdRes.radio_one -> {
                    viewBinding.contentLayout.isVisible = false
                    viewBinding.footerLayout.isVisible = false
                    1
                }

                ProfileIdRes.radio_two -> {
                    viewBinding.contentLayout.isVisible = false
                    viewBinding.footerLayout.isVisible = false
                    2
                }

                ProfileIdRes.radio_three -> {
                    if (checkMenuEnabled) {
                        viewBinding.contentLayout.isVisible = true
                        viewBinding.footerLayout.isVisible = true
                        viewBinding.radioFour.isChecked = true
                    }
                    if (checkMenuEnabled) 7 else 3
                }

                else -> {
                    viewBinding.contentLayout.isVisible = false
                    viewBinding.footerLayout.isVisible = false
                    -1
                }
            }
            updateSubmitEnabled()
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i)
        }

        // The mapping is not in button order: radio_five gives 6 and radio_six gives 5; radioFive
        // is also the option that requires a date range.
        viewBinding.radioGroupSecondary.setOnCheckedChangeListener { radioGroup, i ->
            selectedType = when (i) {
                ProfileIdRes.radio_four -> 4
                ProfileIdRes.radio_five -> 6
                ProfileIdRes.radio_six -> 5
                ProfileIdRes.radio_seven -> 7
                else -> -1
            }
            updateSubmitEnabled()
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i)
        }

        viewBinding.secondaryButton.setText(
            if (isCamera) {
                ProfileStringRes.actionCapture
            } else {
                ProfileStringRes.actionSelect
            }
        )
        // In camera mode this clears the current image and result and restarts the preview; in
        // picker mode only the first picked item is used, and an empty or null result changes
        // nothing.
        viewBinding.secondaryButton.setDebouncedClickListener {
            if (isCamera) {
                localMedia = null
                uploadResult = null
                updateViews()
                cameraSelectorHelper.preview {}
            } else {
                PictureSelectorHelper2().openPictureSelector(this) {
                    onResult {
                        it?.getOrNull(0)?.let { media ->
                            localMedia = media
                            uploadResult = null
                            updateViews()
                        }
                    }
                }
            }
        }

        // Reports the analytics event before starting the upload with the current faceKeyInfo and
        // image.
        viewBinding.primaryButton.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X12003009")
            uploadFace(faceKeyInfo, localMedia)
        }
        viewBinding.tertiaryButton.setDebouncedClickListener {
            // A failed capture leaves the previous image and result unchanged.
            cameraSelectorHelper.takePhoto {
                action = { success, localMedia ->
                    if (success) {
                        this@UploadFaceKeyActivity.localMedia = localMedia
                        uploadResult = null
                        updateViews()
                    }
                }
            }
        }

        // The views render once before the preview starts; the capture button is enabled only
        // after the preview reports success.
        updateViews()
        if (isCamera) {
            cameraSelectorHelper.preview {
                action = { success, _ ->
                    viewBinding.tertiaryButton.isEnabled = success
                }
            }
        }

        // Picked dates are stored as yyyy-MM-dd strings and shown on labelFour joined into one
        // range text.
        val dialog =
            DateRangePickerDialog(this) { startDate: Date, endDate: Date ->
                this@UploadFaceKeyActivity.startDate = dateFormat.format(startDate)
                this@UploadFaceKeyActivity.endDate = dateFormat.format(endDate)
                viewBinding.labelFour.text = "${this@UploadFaceKeyActivity.startDate}至${this@UploadFaceKeyActivity.endDate}"
                updateSubmitEnabled()
            }
        // The dialog's default range runs from midnight today to the same instant one year later.
        val instance = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MILLISECOND, 0)
        val startDate = instance.time
        instance.add(Calendar.YEAR, 1)
        dialog.setInitRangeDate(startDate, instance.time)

        viewBinding.labelOne.setDebouncedClickListener {
            dialog.show()
        }
    }

    /**
     * Asks for confirmation only when an image is chosen; with no image, back behaves normally.
     */
    override fun onBackPressed() {
        localMedia?.run {
            MaterialDialog(this@UploadFaceKeyActivity).show {
                title(res = ProfileStringRes.exitTitle)
                message(res = ProfileStringRes.confirmExitMessage)
                positiveButton(text = "确认返回") {
                    super.onBackPressed()
                }
                negativeButton(res = ProfileStringRes.actionCancel)
            }
        } ?: super.onBackPressed()
    }

    companion object {
        /**
         * Shared by every instance and used only from the date dialog's callback.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }
}
