package com.evrotix.profile.face

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.PictureSelectorDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.utils.CheckPermission
import com.belberio.lib.common.utils.PictureSelectHelper
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogConfig
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogManager
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitManager
import com.belberio.lib.report.Tracker
import com.belberio.lib.utils.Logger
import com.evrotix.profile.R
import com.evrotix.profile.api.FaceKeyApi
import com.evrotix.profile.api.bean.FaceKeyBean
import com.evrotix.profile.api.bean.FaceKeyInfo
import com.luck.picture.lib.entity.LocalMedia
import common.R as CommonR
import databinding.ActivityMyFaceKeyBinding
import delegate.ServiceDelegate
import extension.clickNoRepeat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toolbar.IToolbar

@Route(path = "/profile/go/faceKey")
class MyFaceKeyActivity : BaseActivity(), IToolbar {

    companion object

    private var communityInfo: CommunityInfo? = null
    private var houseList: List<HouseInfo>? = null
    private var filteredHouses: List<HouseInfo>? = null
    private var currentHouse: HouseInfo? = null
    private var houseIndex: Int = 0
    private var faceKeyBean: FaceKeyBean? = null

    private var clickType: ClickType? = null

    enum class ClickType(private val type: Int) {
        MyselfClicked(1),
        FamilyClicked(2),
        NoPhoneFamilyClicked(3);
    }

    private val loginService by ServiceDelegate(null, ILoginService::class)

    private val apiService: FaceKeyApi by lazy {
        RetrofitManager.getInstance().create(FaceKeyApi::class.java)
    }

    private val viewBinding: ActivityMyFaceKeyBinding by lazy {
        ActivityMyFaceKeyBinding.inflate(layoutInflater)
    }

    override fun getAnchorView(): NestedScrollView = viewBinding.scrollView

    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    private val adapter: FaceKeyBeanAdapter by lazy {
        FaceKeyBeanAdapter().apply {
            addChildClickViewIds(R.id.btn_upload)
            setOnItemChildClickListener { _, _, position ->
                Logger.e(TAG, "setOnItemChildClickListener:$position")
                navigateToAgreement(getItem(position), ClickType.FamilyClicked)
            }
            setOnItemClickListener { _, _, position ->
                Logger.e(TAG, "setOnItemClickListener:$position")
                // The upload button always opens the agreement. A row tap opens it only for a
                // member who is already uploaded.
                if (getItem(position).isUploaded) {
                    navigateToAgreement(getItem(position), ClickType.FamilyClicked)
                }
            }
        }
    }

    private fun navigateToAgreement(faceKeyInfo: FaceKeyInfo?, clickType: ClickType) {
        // Stored because the choice must outlive the trip to the agreement page.
        // showPictureSelectDialog and navigateToUpload read it after request 302 returns, and a
        // null value gives no dialog title and isNoPhoneFamily false.
        this.clickType = clickType

        when (clickType) {
            ClickType.MyselfClicked -> Tracker.trackEvent("X12003003")
            ClickType.FamilyClicked -> Tracker.trackEvent("X12003004")
            ClickType.NoPhoneFamilyClicked -> Tracker.trackEvent("X12003005")
        }
        ARouter
            .getInstance()
            .build("/profile/go/faceKey/agreement")
            .withSerializable("faceKeyInfo", faceKeyInfo)
            .navigation(this, 302)
    }

    private fun checkCameraAndStoreagePermission(faceKeyInfo: FaceKeyInfo?) {
        CheckPermission.checkCameraAndStorage(
            "人脸录入",
            this,
        ) {
            showPictureSelectDialog(faceKeyInfo)
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Relies on communityInfo and a non-empty houseList filled in by initData. Otherwise the
        // bind-house state is shown, leading to the city chooser when a community is known and to
        // the community chooser when not.
        if (communityInfo != null && houseList != null && houseList!!.isNotEmpty()) {
            // Houses exist but none supports face key. The empty state is shown and the method
            // returns before any listener, adapter or request is set up.
            if (filteredHouses.isNullOrEmpty()){
                stateViewController()
                    .state(3)
                    .text(R.string.no_face_key_house)
                    .show()
                return
            } else {
                filteredHouses?.let { houses ->

                    // 设置切换房屋按钮的可见性
                    viewBinding.switchHouseGroup.visibility = if (houses.size > 1) View.VISIBLE else View.GONE

                    // 选房文本框可以点击
                    val houseNames = houses.map { it.communityName + it.houseName }
                    // Matches houseIndex 0 and the current house set in initData. Names are
                    // community and house joined without a separator.
                    viewBinding.tvHouseName.text = houseNames.getOrNull(0) ?: ""
                    viewBinding.btnSwitchHouse.clickNoRepeat {
                        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                            title(R.string.choose_house)
                            listItemsSingleChoice(
                                items = houseNames,
                                initialSelection = houseIndex,
                            ) { _, index, text ->
                                if (index != houseIndex) {
                                    viewBinding.tvHouseName.text = text
                                    houseIndex = index
                                    // houseIndex indexes filteredHouses, not houseList, matching
                                    // the names list built above.
                                    setCurrentHouse(filteredHouses?.getOrNull(houseIndex))
                                    refresh()
                                }
                            }

                        }
                        // Ties the dialog to this activity's lifecycle so it goes away with the
                        // activity.
                        dialog.lifecycleOwner(this)
                        dialog.show()
                    }
                }

                Glide.with(this)
                    .load(R.drawable.ic_face_default)
                    .into(viewBinding.ivHostFace)

                // 给本人认证和认证本人添加事件
                viewBinding.btnHostUpload.clickNoRepeat {
                    // 本人认证
                    navigateToAgreement(faceKeyBean?.hostInfo, ClickType.MyselfClicked)
                }

                viewBinding.tvHelpUpload.clickNoRepeat {
                    // 认证家人
                    navigateToAgreement(faceKeyBean?.hostInfo, ClickType.NoPhoneFamilyClicked)
                }

                viewBinding.recyclerView.adapter = adapter

                refresh()
            }
        } else {
            stateViewController()
                .state(1)
                .text(R.string.no_house_in_community)
                .button(CommonR.string.go_bind_house) {
                    if (communityInfo != null){
                        ARouter.getInstance()
                            .build("/home/go/choose_city")
                            .withString("community_id", communityInfo?.communityId)
                            .withString("page_from", "communityItem")
                            .withString("community_name", communityInfo?.communityName)
                            .navigation()
                    }else {
                        ARouter.getInstance()
                            .build("/community/go/choose")
                            .navigation()
                    }
                }
                .show()
        }
    }

    private fun refresh() {
        Logger.info(TAG, "fresh $currentHouse")
        // Clears any state view before loading the selected house.
        hideStateView()
        request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the upload page. On success the face key data for the current house is
            // loaded again.
            301 -> {
                if (resultCode == RESULT_OK) refresh()
            }
            // Result of the agreement page. On RESULT_OK the FaceKeyInfo it hands back, or null
            // when data is missing, goes on to the permission check and then the picture choice.
            302 -> {
                if (resultCode == RESULT_OK) {
                    checkCameraAndStoreagePermission(data?.getSerializableExtra("faceKeyInfo") as FaceKeyInfo?)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        faceKeyBean?.let {
            // 更新人脸图片
            it.hostInfo?.faceUrl?.let { url ->
                GlideUtil.loadImage(this, viewBinding.ivHostFace, url)
            }

            // 更新真实姓名和手机号
            viewBinding.tvHostName.text = "${it.hostInfo?.name}·${it.hostInfo?.phone}"

            // 更新按钮状态
            viewBinding.btnHostUpload.isEnabled = true
            if (it.hostInfo?.isUploaded == true) {
                viewBinding.btnHostUpload.text = getString(R.string.face_key_uploaded)
                viewBinding.btnHostUpload.setTextColor(ContextCompat.getColor(this, CommonR.color.text_secondary_button))
                viewBinding.btnHostUpload.setBackgroundResource(CommonR.drawable.bg_button_secondary)
            } else {
                viewBinding.btnHostUpload.text = getString(R.string.face_key_upload_myself)
                viewBinding.btnHostUpload.setTextColor(ContextCompat.getColor(this, CommonR.color.text_primary_button))
                viewBinding.btnHostUpload.setBackgroundResource(CommonR.drawable.bg_button_primary)
            }

            if (it.hostInfo?.showQuestion == true){
                viewBinding.hostFaceQuestion.visibility = View.VISIBLE
                // Tips are read from faceKeyBean at click time, so they follow the latest
                // response.
                viewBinding.hostFaceQuestion.clickNoRepeat {
                    AudioRecordDialogManager.showDialog(this,AudioRecordDialogConfig(
                        title = "提示",
                        bodyContent = faceKeyBean?.hostInfo?.questionTips,

                        positiveText = "我知道了",
                    )) { dialog ->
                        dialog.dismiss()
                    }
                }
            }

            // 添加空数据的状况
            viewBinding.recyclerTitle.visibility =
                if (it.familyList.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewBinding.recyclerView.visibility =
                if (it.familyList.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A null list still clears the adapter instead of keeping the previous house's
            // members.
            adapter.setList(it.familyList ?: arrayListOf())
        }
    }

    private fun setCurrentHouse(value: HouseInfo?) {
        currentHouse = value
        // Help upload is offered per house, so this follows every house change.
        viewBinding.tvHelpUpload.visibility =
            if (value?.canHelpUpload == true) View.VISIBLE else View.GONE
    }

    private fun request() {
        lifecycleScope.launch {
            showLoadingView()
            // Any throwable from the call becomes a failed ResponseResult, so the code below
            // always gets a result back on the main thread.
            val result: ResponseResult<FaceKeyBean> = withContext(Dispatchers.IO) {
                try {
                    apiService.getFaceKeyInfo(
                        currentHouse?.communityId,
                        currentHouse?.houseId
                    )
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.create(e).toResponse()
                }
            }
            hideStateView()
            if (result.isSuccess()) {
                faceKeyBean = result.data
            } else {
                // With the bean cleared, later host and help clicks pass a null FaceKeyInfo, and
                // updateUI changes no views.
                faceKeyBean = null
                showToast(result.message)
            }
            updateUI()
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, including each return from the pages opened here.
        Tracker.trackEvent("X12003002")
    }

    override fun initData() {
        communityInfo = loginService.currentCommunity()
        communityInfo?.let { community ->
            houseList = loginService.getHouseList()
                ?.filter { it.communityId == community.communityId }
                ?.also { houses ->
                    // 过滤可以认证的房产
                    filteredHouses = houses?.filter { it.supportFaceKey }

                    // With no supporting house, houseIndex and currentHouse keep their initial 0
                    // and null, and initView shows the empty state.
                    filteredHouses?.let { houses ->
                        if (houses.isNotEmpty()) {
                            houseIndex = 0
                            setCurrentHouse(houses[houseIndex])
                            Logger.info(TAG, "currHouse=$currentHouse")
                        }
                    }

                }
        }
    }

    private fun showPictureSelectDialog(faceKeyInfo: FaceKeyInfo?) {
        // 弹窗事件
        val groupName = when (clickType) {
            ClickType.MyselfClicked-> {
                getString(R.string.face_key_upload_myself)
            }
            ClickType.FamilyClicked -> {
                String.format(
                    getString(R.string.help_upload_tips3),
                    "${faceKeyInfo?.phone}${faceKeyInfo?.name}",
                )
            }
            ClickType.NoPhoneFamilyClicked -> {
                getString(R.string.help_upload_tips_no_phone)
            }
            else -> {null}
        }
        PictureSelectorDialog(this, groupName).show(
            onAlbumClick = {
                // 从相册中选择
                Tracker.trackEvent("X12003008")
                PictureSelectHelper().openGalleryWithCrop(this) {
                    // Only the first selected image is passed on.
                    onResult { results ->
                        navigateToUpload(faceKeyInfo, results?.getOrNull(0), false)
                    }
                }
            },
            onCameraClick = {
                // 拍摄照片
                Tracker.trackEvent("X12003007")
                navigateToUpload(faceKeyInfo, null, true)
            }
        )
    }

    /**
     * 跳转到上传页面
     */
    private fun navigateToUpload(
        faceKeyInfo: FaceKeyInfo?,
        localMedia: LocalMedia?,
        isCamera: Boolean,
    ) {
        // Taken from the stored click type, not from faceKeyInfo, because the no-phone path also
        // passes hostInfo.
        val isNoPhoneFamily = (clickType == ClickType.NoPhoneFamilyClicked)
        ARouter.getInstance()
            .build("/profile/go/faceKey/upload")
            .withSerializable("faceKeyInfo", faceKeyInfo)
            .withSerializable("houseInfo", currentHouse)
            .withParcelable("localMedia", localMedia)
            .withBoolean("isCamera", isCamera)
            .withBoolean("isNoPhoneFamily", isNoPhoneFamily)
            .navigation(this, 301)
    }

}
