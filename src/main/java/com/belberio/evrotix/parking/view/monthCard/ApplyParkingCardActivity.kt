/*
 * Drives the form for applying for a monthly parking card: a plate, an agreement checkbox, a
 * chosen authenticated house and two document images stored under the keys drivingLicence and
 * drivingPermit. When a card model is passed in, initData loads the earlier application and puts
 * its two image URLs into uploadedUrlMap. Images the user picks go into selectedMedia. The submit
 * handler compares the two maps to choose between reusing the stored URLs, uploading one image or
 * uploading both through OssUploadHelper. submitApplication then posts a RequestApplyCardModel
 * and, on success, broadcasts a list refresh and closes the page.
 */
package com.belberio.evrotix.parking.view.monthCard

import android.Manifest
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.event.EventBus
import app.privacy.PrivacyClickableSpan
import app.util.ToastUtil
import bindingadapter.InputCompleteListener
import com.belberio.evrotix.parking.api.ParkingManager
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.request.RequestApplyCardModel
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.HouseSelectDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.text.PrivacyType
import com.belberio.lib.image.glide.GlideConfig
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.common.media.OssUploadHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import com.luck.picture.lib.entity.LocalMedia
import databinding.ActivityApplyParkingCardBinding
import kotlinx.coroutines.launch
import delegate.LazyServiceDelegate
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import java.io.File

/**
 * 申请月卡页面
 *
 */
@Route(path = "/park/go/apply/card")
class ApplyParkingCardActivity : BaseActivity(), ToolbarProvider,
    InputCompleteListener, ActivityHost {

    companion object {
        /** Opens the page for a new application, with the plate given or for the card given (re-apply). */
        @JvmStatic
        fun start(context: Context, cardNo: String? = null, model: ParkingCardModel? = null) {
            // The route equals the @Route path, and the extra keys must stay identical to the
            // @Autowired names of cardNo and cardModel below, or the values never reach those
            // fields.
            ARouter.getInstance().build("/park/go/apply/card")
                .withString("cardNo", cardNo)
                .withSerializable("ParkingListCardModel", model)
                .navigation(context)
        }
    }

    /**
     * A non-null cardModel puts the page into re-apply mode, where initData fetches the earlier
     * application's images and house.
     */
    @JvmField
    @Autowired(name = "ParkingListCardModel")
    var cardModel: ParkingCardModel? = null

    /**
     * When present, this is written into plateNumber after the cardModel plate, so it wins when
     * both are given.
     */
    @JvmField
    @Autowired(name = "cardNo")
    var cardNo: String? = null

    /**
     * The house that submitApplication sends; while it is null, submitting only shows the prompt
     * to authenticate a house.
     */
    private var houseInfo: HouseInfo? = null

    private val viewBinding: ActivityApplyParkingCardBinding by lazy {
        ActivityApplyParkingCardBinding.inflate(layoutInflater)
    }
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    /**
     * Set by onInputComplete, initData and resetPlateNumber; the checkbox listener requires at
     * least seven characters here.
     */
    private var plateNumber: String = ""
    /**
     * Filled by uploadAll in input order, so index 0 is the licence URL and index 1 the permit
     * URL.
     */
    private val uploadedUrls = mutableListOf<String>()
    /**
     * Keyed only by the two strings selectImage receives; a new pick for a key replaces the old
     * one, and nothing in this class removes entries.
     */
    private val selectedMedia: HashMap<String, LocalMedia> = hashMapOf()
    /**
     * Server URLs from the earlier application, plus any single image re-uploaded on top of them;
     * values may be null, and a size of 2 signals the re-apply path in the submit handler.
     */
    private val uploadedUrlMap = hashMapOf<String, String?>()


    /**
     * 证件图片选择，其中key = drivingLicence(驾驶证) or drivingPermit(行驶证)
     */
    private fun selectImage(key: String) {
        // Opens the gallery for one image, with the camera offered and compression through Luban;
        // the result is stored and previewed under the given key.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideConfig.createEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                // 压缩所选图片，忽略 300 以下的文件
                Luban.with(context).load(source).ignoreBy(300).setCompressListener(object : OnNewCompressListener {
                    // Hands the compressed file's path back to the selector for this source.
                    override fun onSuccess(path: String?, compressFile: File?) {
                        call?.onCallback(path, compressFile?.absolutePath)
                    }

                    // On a compression error the selector gets no compressed path for this source.
                    override fun onError(path: String?, e: Throwable?) {
                        call?.onCallback(path, null)
                    }

                    override fun onStart() {}
                }).launch()
            })
            .setMaxSelectNum(1)
            .isDisplayCamera(true)
            .isWebp(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    Logger.info(TAG, "PictureSelector onCancel")
                }

                override fun onResult(languageList: ArrayList<LocalMedia>?) {
                    if (languageList.isNullOrEmpty() || languageList.size == 0) {
                        return
                    }

                    val media = languageList.first()
                    // The pick is recorded before the preview, so the submit handler sees it even
                    // if no preview branch matches the key.
                    this@ApplyParkingCardActivity.selectedMedia[key] = media
                    val availablePath = media.availablePath
                    // Uncropped, uncompressed content URIs are loaded through Uri.parse; any other
                    // path is passed to Glide as a string. In both cases the hint is made
                    // INVISIBLE rather than GONE, so the layout keeps its space.
                    if (PictureMimeType.isContent(availablePath) && !media.isCut && !media.isCompressed) {
                        if (key == "drivingLicence") {
                            Glide.with(this@ApplyParkingCardActivity).load(Uri.parse(availablePath))
                                .centerCrop().diskCacheStrategy(
                                    DiskCacheStrategy.ALL
                                ).into(viewBinding.ivDrivingLicence)
                            viewBinding.layoutDrivingLicenceHint.setVisibility(View.INVISIBLE)
                        } else if (key == "drivingPermit") {
                            Glide.with(this@ApplyParkingCardActivity).load(Uri.parse(availablePath))
                                .centerCrop().diskCacheStrategy(
                                    DiskCacheStrategy.ALL
                                ).into(viewBinding.ivDrivingPermit)
                            viewBinding.layoutDrivingPermitHint.setVisibility(View.INVISIBLE)
                        }
                    } else if (key == "drivingLicence") {
                        Glide.with(this@ApplyParkingCardActivity).load(availablePath)
                            .centerCrop().diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            ).into(viewBinding.ivDrivingLicence)
                        viewBinding.layoutDrivingLicenceHint.setVisibility(View.INVISIBLE)
                    } else if (key == "drivingPermit") {
                        Glide.with(this@ApplyParkingCardActivity).load(availablePath)
                            .centerCrop().diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            ).into(viewBinding.ivDrivingPermit)
                        viewBinding.layoutDrivingPermitHint.setVisibility(View.INVISIBLE)
                    }
                }
            })
    }

    /**
     * Picks the house whose authCommunityId equals the argument, else the first one; for example,
     * with houses in c1 and c2, "c2" picks the second and "c9" picks the first. An empty list
     * leaves houseInfo as it was.
     */
    private fun loadHouseForPlate(plate: String) {
        val houseInfoList = loginService.getHouseList(isAuth = true).takeIf {
            it.isNotEmpty()
        }
        houseInfoList?.let { list ->
            houseInfo = list.firstOrNull {
                it.authCommunityId == plate
            } ?: list.firstOrNull()
        }

        // The switch link appears only when there is more than one authenticated house to choose
        // from.
        if (!houseInfoList.isNullOrEmpty() && houseInfoList.size > 1) {
            viewBinding.tvSwitchHouse.setVisibility(View.VISIBLE)
            viewBinding.tvSwitchHouse.setOnClickListener {
                showHouseDialog(houseInfoList)
            }
        }
    }

    /**
     * Fetches the earlier application for a re-apply and shows its two images and its house.
     */
    private fun requestApplyingCardInfo(
        communityId: String?,
        cardId: String?
    ) {
        showLoadingView()
        val parkingApi = ParkingManager(this).checkNetwork() ?: return
        // On success both keys are written even if a value is null, so uploadedUrlMap.size becomes
        // 2 and the submit handler treats the images as already uploaded.
        parkingApi.getApplyingCardAgainInfo(communityId, cardId).subscribe({
            hideStateView()
            if (it.isSuccess && it.data != null) {
                it.data?.let { data ->
                    uploadedUrlMap["drivingLicence"] = data.drivingLicence
                    uploadedUrlMap["drivingPermit"] = data.carRegistration

                    GlideUtil.loadImage(
                        this,
                        viewBinding.ivDrivingLicence,
                        data.drivingLicence
                    )
                    viewBinding.layoutDrivingLicenceHint.setVisibility(View.INVISIBLE)

                    GlideUtil.loadImage(
                        this,
                        viewBinding.ivDrivingPermit,
                        data.carRegistration
                    )
                    viewBinding.layoutDrivingPermitHint.setVisibility(View.INVISIBLE)

                    val houseInfoList = loginService.getHouseList(isAuth = true)
                    // A house matching the application's houseId replaces the one
                    // loadHouseForPlate chose; with no match, the earlier choice stays.
                    houseInfoList.filter { it.authHouseId == data.houseId }.firstOrNull()?.let {
                        houseInfo = it
                        viewBinding.tvHouse.setText(it.authCommunityName + it.authHouseInfo)
                    }
                    if (!houseInfoList.isNullOrEmpty() && houseInfoList.size > 1) {
                        viewBinding.tvSwitchHouse.setVisibility(View.VISIBLE)
                        viewBinding.tvSwitchHouse.setOnClickListener {
                            showHouseDialog(houseInfoList)
                        }
                    }
                }
            } else {
                // A failed response is only logged, which leaves uploadedUrlMap empty, so the
                // submit handler asks for new images.
                Logger.warn(
                    TAG,
                    "getApplyingCardAgainInfo failed: code = ${it.code}, msg = ${it.message}",
                )
            }
        }, {
            Logger.error(
                TAG,
                "getApplyingCardAgainInfo error: msg = ${it.message}",
            )
            hideStateView()
        })
    }

    /**
     * Sends the application using the chosen house, the current plate and the two image URLs;
     * showLoadingView is false when the caller already shows the loading view.
     */
    private fun submitApplication(showLoadingView: Boolean, drivingLicence: String?, drivingPermit: String?) {
        houseInfo?.let { info ->
            val requestApplyCardModel = RequestApplyCardModel(
                communityId = info.authCommunityId,
                houseId = info.authHouseId,
                custCarNumber = plateNumber,
                applySource = 0,
                houseAddr = info.authHouseInfo,
                communityName = info.authCommunityName,
                drivingLicence = drivingLicence, // 驾驶证
                carRegistration = drivingPermit // 行驶证
            )

            if (showLoadingView) {
                showLoadingView()
            }

            // The return below skips the house prompt once the request is subscribed; a null
            // houseInfo skips this whole block and reaches the prompt.
            val parkingApi = ParkingManager(this).checkNetwork()
            val subscription = parkingApi?.applyParkingCard(requestApplyCardModel)
                ?.subscribe({
                    hideStateView()
                    if (it.isSuccess) {
                        showToast("申请月卡成功")
                        // Tells other screens listening on this event name to reload the card list
                        // before this page closes.
                        EventBus.send("parking_card_list_refresh")
                        finish()
                    } else {
                        Logger.warn(
                            TAG,
                            "applyParkingCard failed: code = ${it.code}, msg = ${it.message}",
                        )
                        ToastUtil.showToastWithDetail(it.message)
                    }
                }, {
                    hideStateView()
                    Logger.error(
                        TAG,
                        "applyParkingCard error: msg = ${it.message}",
                    )
                    var message = "申请月卡失败"
                    ToastUtil.showToastWithDetail(message, it.message.toString())
                })
            if (subscription != null) {
                return
            }
        }
        showToast("请先去认证房屋")
    }

    /**
     * 车牌输入事件回调
     */
    override fun onInputComplete(code: String) {
        // Here the submit button follows only the checkbox, with no length check on the code,
        // unlike the checkbox listener in initView.
        plateNumber = code
        if (viewBinding.cbAgreement.isChecked) {
            setSubmitEnabled(true)
        } else {
            setSubmitEnabled(false)
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        viewBinding.bottomLayout.btnSubmit.isEnabled = enabled
    }

    /**
     * Makes the agreement keyword inside the agreement text open the parking privacy page. The
     * keyword must occur in the text, because its first index is used as the span start.
     */
    private fun setupAgreementText() {
        val agreementText = getString(R.string.parking_agreement_content)
        val spannableString = SpannableString(agreementText)
        val clickableSpan = PrivacyClickableSpan(PrivacyType.EVROTIX_PARKING_PRIVACY)
        val keywordList = listOf(
            getString(R.string.parking_agreement)
        )

        keywordList.forEach { keyword ->
            val start = agreementText.indexOf(keyword)
            spannableString.setSpan(clickableSpan, start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without a LinkMovementMethod the TextView does not pass taps to the clickable span.
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod()
        viewBinding.tvAgreement.text = spannableString
        // 点击后不变色
        viewBinding.tvAgreement.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * The dialog preselects the current house by its authHouseId; a selection updates the label
     * and the house used by the next submit.
     */
    private fun showHouseDialog(houseInfoList: List<HouseInfo>) {
        HouseSelectDialog.Builder(this)
            .setHouseData(houseInfoList, houseInfo?.authHouseId)
            .setListener { value ->
                viewBinding.tvHouse.setText(value.authCommunityName + value.authHouseInfo)
                houseInfo = value
            }
            .build().show()
    }

    /**
     * Uploads both picked images in one call, then submits their URLs.
     */
    private fun uploadImagesAndSubmit() {
        if (uploadedUrls.size > 0) {
            uploadedUrls.clear()
        }

        lifecycleScope.launch {
            // With fewer than two picks the coroutine returns without any message to the user.
            if (selectedMedia.size != 2) {
                return@launch
            }

            showLoadingView()
            try {
                // The list order fixes which URL is which in uploadedUrls; the !! calls rely on
                // the size check above, because only the two known keys are ever stored.
                uploadedUrls += OssUploadHelper().uploadAll(listOf(selectedMedia["drivingLicence"]!!, selectedMedia["drivingPermit"]!!))
            } catch (e: Exception) {
                hideStateView()
                ToastUtil.showToastWithDetail("图片上传失败", e.message.toString())
            }

            // After an exception uploadedUrls is still empty, so this check fails and nothing is
            // submitted.
            if (uploadedUrls.size == selectedMedia.size && uploadedUrls.size == 2) {
                val drivingLicenceUrl = uploadedUrls[0]
                val drivingPermitUrl = uploadedUrls[1]
                // The loading view is already shown above, so submitApplication does not show it
                // again.
                submitApplication(false, drivingLicenceUrl, drivingPermitUrl)
            }
        }
    }

    /**
     * Clears the plate and disables submit until a plate is entered again.
     */
    fun resetPlateNumber() {
        plateNumber = ""
        setSubmitEnabled(false)
    }

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    override fun initData() {
        val communityInfo = loginService.getCurrCommunity()
        val card = cardModel
        // A new application takes its house from the current community's id.
        if (card == null) {
            communityInfo?.let {
                loadHouseForPlate(it.communityId)
            }
        } else {
            // In re-apply mode the card's community, plate and earlier application are used; a
            // null plate becomes an empty string.
            loadHouseForPlate(card.communityId.orEmpty())
            plateNumber = card.plateNum.orEmpty()
            viewBinding.plateInput.viewBinding.etInput.setText(card.plateNum)
            requestApplyingCardInfo(card.communityId, card.cardId)
        }

        // For example, with card plate A and cardNo B, the final plate and the input both show B.
        cardNo?.let {
            plateNumber = it
            viewBinding.plateInput.viewBinding.etInput.setText(it)
        }
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        setupAgreementText()

        viewBinding.plateInput.setInputCompleteListener(this)
        // For example, a 5-character plate keeps submit disabled even when the box is checked; it
        // takes 7 or more characters plus the check.
        viewBinding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (plateNumber.length >= 7 && isChecked) {
                setSubmitEnabled(true)
            } else {
                setSubmitEnabled(false)
            }
        }

        // Shows the house only if houseInfo is already set when initView runs.
        houseInfo?.let {
            viewBinding.tvHouse.setText(it.authCommunityName + it.authHouseInfo)
        }

        // 申请提交
        viewBinding.bottomLayout.btnSubmit.setOnClickListener {
            ReportHelper.onEvent("X04001003")
            // With both stored URLs present: no new picks reuses them, one new pick uploads just
            // that image, and two picks uploads both. Without them: no stored URLs and fewer than
            // two picks shows a toast, and everything else goes to uploadImagesAndSubmit.
            if (uploadedUrlMap.size == 2) {
                if (selectedMedia.values.isEmpty()) {
                    submitApplication(
                        true,
                        uploadedUrlMap["drivingLicence"],
                        uploadedUrlMap["drivingPermit"],
                    )
                } else if (selectedMedia.values.size == 1) {
                    // For example, in a re-apply where only the permit was replaced, the key is
                    // drivingPermit and the stored licence URL is sent unchanged.
                    val key = when {
                        selectedMedia.containsKey("drivingLicence") -> "drivingLicence"
                        selectedMedia.containsKey("drivingPermit") -> "drivingPermit"
                        else -> null
                    }
                    if (key != null) {
                        lifecycleScope.launch {
                            showLoadingView()
                            try {
                                // Only the replaced key's URL is overwritten, so the other key
                                // keeps its earlier server URL.
                                uploadedUrlMap[key] = OssUploadHelper().upload(selectedMedia.getValue(key))
                            } catch (e: Exception) {
                                hideStateView()
                                ToastUtil.showToastWithDetail("图片上传失败", e.message.toString())
                                // Returning here stops the submit after a failed upload; the
                                // stored URLs stay as they were.
                                return@launch
                            }
                            // The loading view is already shown, so false is passed.
                            submitApplication(
                                false,
                                uploadedUrlMap["drivingLicence"],
                                uploadedUrlMap["drivingPermit"],
                            )
                        }
                    }
                } else if (selectedMedia.values.size == 2) {
                    uploadImagesAndSubmit()
                }
            } else {
                if (uploadedUrlMap.values.isEmpty() && selectedMedia.size < 2) {
                    showToast("请先上传驾驶证或者行驶证图片！")
                } else {
                    uploadImagesAndSubmit()
                }
            }
        }

        // 选择驾驶证图片
        viewBinding.layoutDrivingLicence.setOnClickListener {
            // The picker opens only when no requested permission is denied; any denial makes the
            // tap do nothing.
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(this).requestPermissions { denied, _ ->
                    if (denied.isEmpty()) {
                        selectImage("drivingLicence")
                    }
                }
        }

        // 选择行驶证图片
        viewBinding.layoutDrivingPermit.setOnClickListener {
            // Uses the same permission gate as the licence tile, storing the pick under the permit
            // key.
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(this).requestPermissions { denied, _ ->
                    if (denied.isEmpty()) {
                        selectImage("drivingPermit")
                    }
                }
        }
    }
}
