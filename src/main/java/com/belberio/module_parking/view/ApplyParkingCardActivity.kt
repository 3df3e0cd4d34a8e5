package com.belberio.module_parking.view

import android.Manifest
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import api.ParkingApi
import colors.ColorRes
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
import com.belberio.module_parking.model.ParkingListCardModel
import com.belberio.module_parking.model.RequestApplyCardModel
import com.belberio.module_parking.utils.OssUploadHelper
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import databinding.ActivityApplyParkingCardBinding
import drawable.DrawableUtils
import event.EventBusHelper
import kotlinx.coroutines.launch
import nd.x_2
import page.PageBase
import page.PageView
import service.ServiceLazy
import span.PrivacyClickableSpan
import strings.VerifyStrings
import th.h_2
import toast.ToastUtils
import java.io.File

/**
 * 申请月卡页面
 *
 */
@Route(path = "/park/go/apply/card")
class ApplyParkingCardActivity : BaseActivity(), PageBase,
    InputCompleteListener, PageView {

    companion object

    @JvmField
    @Autowired(name = "choosedCardGsonString")
    var choosedCardGsonString: String? = null

    @JvmField
    @Autowired(name = "cardNo")
    var cardNo: String? = null

    private var houseInfo: HouseInfo? = null
    private var cardModel: ParkingListCardModel? = null

    private val viewBinding: ActivityApplyParkingCardBinding by lazy {
        ActivityApplyParkingCardBinding.inflate(layoutInflater)
    }
    private val loginService by ServiceLazy<ILoginService>(null, ILoginService::class)
    private var plateNumber: String = ""
    /**
     * Fresh upload results for the two-image path. Index 0 is sent as the driving licence and
     * index 1 as the permit.
     */
    private val uploadedUrls = mutableListOf<String>()
    /**
     * Images picked in this screen, keyed "drivingLicence" or "drivingPermit". A new pick for a
     * key replaces the old one, so this holds at most two entries.
     */
    private val selectedMedia: HashMap<String, LocalMedia> = hashMapOf()
    /**
     * Server URLs of images from an earlier application, under the same keys. Both keys are
     * written together and only existing keys are overwritten, so the size is either 0 or 2. Null
     * values still count toward that size.
     */
    private val uploadedUrlMap = hashMapOf<String, String?>()


    /**
     * 证件图片选择，其中key = drivingLicence(驾驶证) or drivingPermit(行驶证)
     */
    private fun selectImage(key: String) {
        gd.i_2.a(this)
            .e(hd.e_2.c())
            .i(GlideConfig.createEngine())
            .f { context, source, call ->
                // 压缩所选图片，忽略 300 以下的文件
                th.e_2.k(context).q(source).l(300).r(object : h_2 {
                    override fun b(path: String?, compressFile: File?) {
                        call?.a(path, compressFile?.absolutePath)
                    }

                    // If compression fails, the original path is returned with no compressed file,
                    // so selection still completes.
                    override fun c(path: String?, e: Throwable?) {
                        call?.a(path, null)
                    }

                    override fun a() {}
                }).m()
            }
            .j(1)
            .d(true)
            .e(false)
            .a(object : x_2<LocalMedia> {
                override fun a() {
                    Logger.info(TAG, "PictureSelector onCancel")
                }

                override fun b(languageList: ArrayList<LocalMedia>?) {
                    // An empty result keeps any earlier pick and preview for this key.
                    if (languageList.isNullOrEmpty() || languageList.size == 0) {
                        return
                    }

                    val media = languageList.first()
                    // Stored before the preview loads, so a pick counts toward the upload even if
                    // the preview fails.
                    this@ApplyParkingCardActivity.selectedMedia[key] = media
                    val availablePath = media.b()
                    // One branch loads the path as a Uri and the other as a plain string. Either
                    // way, the placeholder hint is hidden once an image is chosen.
                    if (hd.d_2.b(availablePath) && !media.G() && !media.F()) {
                        if (key == "drivingLicence") {
                            Glide.with(this@ApplyParkingCardActivity).load(Uri.parse(availablePath))
                                .c().diskCacheStrategy(
                                    DiskCacheStrategy.a
                                ).into(viewBinding.ivDrivingLicence)
                            viewBinding.layoutDrivingLicenceHint.setVisibility(View.INVISIBLE)
                        } else if (key == "drivingPermit") {
                            Glide.with(this@ApplyParkingCardActivity).load(Uri.parse(availablePath))
                                .c().diskCacheStrategy(
                                    DiskCacheStrategy.a
                                ).into(viewBinding.ivDrivingPermit)
                            viewBinding.layoutDrivingPermitHint.setVisibility(View.INVISIBLE)
                        }
                    } else if (key == "drivingLicence") {
                        Glide.with(this@ApplyParkingCardActivity).load(availablePath)
                            .c().diskCacheStrategy(
                                DiskCacheStrategy.a
                            ).into(viewBinding.ivDrivingLicence)
                        viewBinding.layoutDrivingLicenceHint.setVisibility(View.INVISIBLE)
                    } else if (key == "drivingPermit") {
                        Glide.with(this@ApplyParkingCardActivity).load(availablePath)
                            .c().diskCacheStrategy(
                                DiskCacheStrategy.a
                            ).into(viewBinding.ivDrivingPermit)
                        viewBinding.layoutDrivingPermitHint.setVisibility(View.INVISIBLE)
                    }
                }
            })
    }

    /**
     * Prefers the authenticated house whose communityId matches the argument, then falls back to
     * the first authenticated house. houseInfo is left unchanged when there are none.
     */
    private fun loadHouseForPlate(plate: String) {
        // takeIf turns an empty list into null, so an empty list is treated like a missing one.
        val houseInfoList = loginService.getHouseList()?.filter { it.isAuthenticated }?.takeIf {
            it.isNotEmpty()
        }
        houseInfoList?.let { list ->
            houseInfo = list.firstOrNull {
                it.communityId == plate
            } ?: list.firstOrNull()
        }

        // The switch option appears only when there is more than one house to choose from.
        if (!houseInfoList.isNullOrEmpty() && houseInfoList.size > 1) {
            viewBinding.tvSwitchHouse.setVisibility(View.VISIBLE)
            viewBinding.tvSwitchHouse.setOnClickListener {
                showHouseDialog(houseInfoList)
            }
        }
    }

    private fun requestApplyingCardInfo(
        communityId: String?,
        cardId: String?
    ) {
        showLoadingView()
        val parkingApi = ParkingApi(this).prepare() ?: return
        // A successful load stores both keys in uploadedUrlMap, which sends a later submit down
        // the reuse path.
        parkingApi.getApplyingCardAgainInfo(communityId, cardId)?.o({
            hideStateView()
            if (it.isDataValid()) {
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

                    // The house from the earlier application replaces the one picked in
                    // loadHouseForPlate, but only if it is still among the authenticated houses.
                    val houseInfoList = loginService.getHouseList()?.filter { it.isAuthenticated }
                    houseInfoList?.filter { it.houseId == data.houseId }?.firstOrNull()?.let {
                        houseInfo = it
                        viewBinding.tvHouse.setText(it.communityName + it.houseName)
                    }
                    if (!houseInfoList.isNullOrEmpty() && houseInfoList.size > 1) {
                        viewBinding.tvSwitchHouse.setVisibility(View.VISIBLE)
                        viewBinding.tvSwitchHouse.setOnClickListener {
                            showHouseDialog(houseInfoList)
                        }
                    }
                }
            } else {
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
     * Falls through to the "authenticate a house first" toast when no house is chosen, or when the
     * API or its request comes back null. Only a started request returns early.
     */
    private fun submitApplication(showLoadingView: Boolean, drivingLicence: String?, drivingPermit: String?) {
        houseInfo?.let { info ->
            val requestApplyCardModel = RequestApplyCardModel(
                communityId = info.communityId,
                houseId = info.houseId,
                carNo = plateNumber,
                cardType = 0,
                cardNo = info.houseName,
                remarks = null,
                drivingLicence = drivingLicence, // 驾驶证
                carRegistration = drivingPermit // 行驶证
            )

            if (showLoadingView) {
                showLoadingView()
            }

            val parkingApi = ParkingApi(this).prepare()
            val subscription = parkingApi?.applyParkingCard(requestApplyCardModel)
                ?.o({
                    hideStateView()
                    if (it.isSuccess()) {
                        showToast("申请月卡成功")
                        EventBusHelper.post("parking_card_refresh")
                        finish()
                    } else {
                        Logger.warn(
                            TAG,
                            "applyParkingCard failed: code = ${it.code}, msg = ${it.message}",
                        )
                        ToastUtils.show(it.message)
                    }
                }, {
                    hideStateView()
                    Logger.error(
                        TAG,
                        "applyParkingCard error: msg = ${it.message}",
                    )
                    var message = "申请月卡失败"
                    showToast(message, it.message.toString())
                })
            // A non-null subscription means the request is in flight, and its callbacks report the
            // outcome.
            if (subscription != null) {
                return
            }
        }
        showToast("请先去认证房屋")
    }

    /**
     * 车牌输入事件回调
     */
    override fun onCodeInput(code: String) {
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

    private fun setupAgreementText() {
        val agreementText = getString(VerifyStrings.parking_agreement_content)
        val spannableString = SpannableString(agreementText)
        val clickableSpan = PrivacyClickableSpan(PrivacyType.EVROTIX_PARKING_PRIVACY)
        val keywordList = listOf(
            getString(VerifyStrings.parking_agreement)
        )

        // Each keyword must occur in the agreement text. Otherwise indexOf gives -1 and setSpan
        // rejects the range. The same span object is reused, so a second keyword would move it
        // rather than add another.
        keywordList.forEach { keyword ->
            val start = agreementText.indexOf(keyword)
            spannableString.setSpan(clickableSpan, start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without a LinkMovementMethod, the clickable span would not receive taps.
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod()
        viewBinding.tvAgreement.text = spannableString
        // 点击后不变色
        viewBinding.tvAgreement.highlightColor = DrawableUtils.getColor(this, ColorRes.transparent)
    }

    private fun showHouseDialog(houseInfoList: List<HouseInfo>) {
        HouseSelectDialog.Builder(this)
            .setHouseList(houseInfoList, houseInfo?.houseId)
            .setOnSelectListener(object : HouseSelectDialog.OnHouseSelectListener {
                override fun onSelect(value: HouseInfo) {
                    viewBinding.tvHouse.setText(value.communityName + value.houseName)
                    houseInfo = value
                }
            })
            .create().show()
    }

    private fun uploadImagesAndSubmit() {
        // Clears URLs from an earlier attempt so the size check below counts only this upload.
        if (uploadedUrls.size > 0) {
            uploadedUrls.clear()
        }

        lifecycleScope.launch {
            // Both images must be picked. Otherwise this returns without a message or loading
            // view.
            if (selectedMedia.size != 2) {
                return@launch
            }

            showLoadingView()
            try {
                uploadedUrls += OssUploadHelper().upload(selectedMedia.values.toMutableList())
            } catch (e: Exception) {
                hideStateView()
                ToastUtils.show("图片上传失败", e.message.toString())
            }

            // After a failed upload the list stays empty, so nothing is submitted.
            if (uploadedUrls.size == selectedMedia.size && uploadedUrls.size == 2) {
                val drivingLicenceUrl = uploadedUrls[0]
                val drivingPermitUrl = uploadedUrls[1]
                submitApplication(false, drivingLicenceUrl, drivingPermitUrl)
            }
        }
    }

    override fun resetPlateNumber() {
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
        val communityInfo = loginService.getCommunityInfo()
        if (choosedCardGsonString.isNullOrEmpty()) {
            communityInfo?.let {
                loadHouseForPlate(it.communityId)
            }
        } else {
            // Gson throws on malformed JSON instead of returning null.
            cardModel = Gson().fromJson(choosedCardGsonString, ParkingListCardModel::class.java)?.also { data ->
                loadHouseForPlate(data.communityId)
                plateNumber = data.carNo
                // Setting the field text does not assign plateNumber, so it is set directly on the
                // line above.
                viewBinding.plateInput.getViewBinding().etInput.setText(data.carNo)
                requestApplyingCardInfo(data.communityId, data.cardId)
            }
        }

        // Runs after the card branch, so a passed cardNo overrides the plate taken from the card
        // model.
        cardNo?.let {
            plateNumber = it
            viewBinding.plateInput.getViewBinding().etInput.setText(it)
        }
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        setupAgreementText()

        viewBinding.plateInput.setInputCompleteListener(this)
        viewBinding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (plateNumber.length >= 7 && isChecked) {
                setSubmitEnabled(true)
            } else {
                setSubmitEnabled(false)
            }
        }

        // Shows a house only if one is already set at this point. Later changes update tvHouse
        // themselves.
        houseInfo?.let {
            viewBinding.tvHouse.setText(it.communityName + it.houseName)
        }

        // 申请提交
        viewBinding.bottomLayout.btnSubmit.setOnClickListener {
            ReportHelper.onEvent("X04001003")
            // A size of 2 means images were loaded from an earlier application. Only newly picked
            // images need uploading; the rest reuse the stored URLs.
            if (uploadedUrlMap.size == 2) {
                if (selectedMedia.values.isEmpty()) {
                    submitApplication(
                        true,
                        uploadedUrlMap["drivingLicence"],
                        uploadedUrlMap["drivingPermit"],
                    )
                } else if (selectedMedia.values.size == 1) {
                    val key = when {
                        selectedMedia.containsKey("drivingLicence") -> "drivingLicence"
                        selectedMedia.containsKey("drivingPermit") -> "drivingPermit"
                        else -> null
                    }
                    if (key != null) {
                        lifecycleScope.launch {
                            showLoadingView()
                            try {
                                // Exactly one image is selected here, so the first returned URL
                                // belongs to that key.
                                val uploadUrls = OssUploadHelper().upload(selectedMedia.values.toMutableList())
                                uploadedUrlMap[key] = uploadUrls.firstOrNull()
                            } catch (e: Exception) {
                                hideStateView()
                                ToastUtils.show("图片上传失败", e.message.toString())
                            }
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
                // This is a first application. With fewer than two picks, uploadImagesAndSubmit
                // would return without feedback, so the toast is shown instead.
                if (uploadedUrlMap.values.isEmpty() && selectedMedia.size < 2) {
                    showToast("请先上传驾驶证或者行驶证图片！")
                } else {
                    uploadImagesAndSubmit()
                }
            }
        }

        // 选择驾驶证图片
        viewBinding.layoutDrivingLicence.setOnClickListener {
            // The picker opens only when every requested permission is granted.
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(this).request { denied, _ ->
                    if (denied.isEmpty()) {
                        selectImage("drivingLicence")
                    }
                }
        }

        // 选择行驶证图片
        viewBinding.layoutDrivingPermit.setOnClickListener {
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(this).request { denied, _ ->
                    if (denied.isEmpty()) {
                        selectImage("drivingPermit")
                    }
                }
        }
    }
}
