/*
 * Shows the signed-in user's face-key status for one house of the current community and drives the
 * photo upload for the user and their family. On start, initView reads the houses through initData
 * and picks the first house whose auth status qualifies. request then fetches a FaceKeyBean, and
 * updateUI draws it into the host card and the member list. Tapping a person opens the agreement
 * page (request 302); its OK result goes through a camera and storage permission check and a photo
 * picker to the upload page (request 301), whose OK result reloads the data. The clickType field
 * carries which button started the flow across those page round-trips.
 */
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
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.media.VideoPictureSelectorHelper
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.utils.CheckPermission
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogConfig
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogManager
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.R
import com.evrotix.profile.api.FaceRecognitionApiService
import com.evrotix.profile.api.bean.FaceKeyBean
import com.evrotix.profile.api.bean.FaceKeyInfo
import com.luck.picture.lib.entity.LocalMedia
import com.belberio.lib.common.R as CommonR
import profile.binding.ActivityMyFaceKeyBinding
import delegate.LazyServiceDelegate
import ui.view.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ToolbarProvider

@Route(path = "/profile/go/faceKey")
class MyFaceKeyActivity : BaseActivity(), ToolbarProvider {

    companion object

    /**
     * Current community from the login service; if it is null, initView shows the bind-house
     * state.
     */
    private var communityInfo: CommunityInfo? = null
    /**
     * Houses from the login service whose authCommunityId equals the current community id, before
     * the auth-status filter.
     */
    private var houseList: List<HouseInfo>? = null
    /**
     * Subset of houseList passing isAuthStatusOneOrTwo; the switch dialog lists names in this
     * order, so houseIndex indexes both.
     */
    private var filteredHouses: List<HouseInfo>? = null
    /**
     * Its ids go into the index request and to the upload page; change it only through
     * setCurrentHouse so the help-upload link visibility follows.
     */
    private var currentHouse: HouseInfo? = null
    /**
     * Position of currentHouse in filteredHouses, also used as the dialog's initial selection.
     */
    private var houseIndex: Int = 0
    /**
     * Last successful response; set to null when a request fails.
     */
    private var faceKeyBean: FaceKeyBean? = null

    /**
     * Set by navigateToAgreement and read after the agreement and picker return, to pick the
     * picker message and the isNoPhoneFamily flag; null until the first tap.
     */
    private var clickType: ClickType? = null

    enum class ClickType(private val type: Int) {
        MyselfClicked(1),
        FamilyClicked(2),
        NoPhoneFamilyClicked(3);
    }

    private val loginService by LazyServiceDelegate(null, ILoginService::class)

    private val apiService: FaceRecognitionApiService by lazy {
        HttpCentral.getCentral().createService(FaceRecognitionApiService::class.java)
    }

    private val viewBinding: ActivityMyFaceKeyBinding by lazy {
        ActivityMyFaceKeyBinding.inflate(layoutInflater)
    }

    override fun getAnchorView(): NestedScrollView = viewBinding.scrollView

    override fun getLayoutViews(): View = viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    /**
     * The upload button on a member row always opens the agreement, while tapping the row itself
     * does so only once that member's image is uploaded.
     */
    private val adapter: FaceKeyBeanAdapter by lazy {
        FaceKeyBeanAdapter().apply {
            addChildClickViewIds(R.id.btn_upload)
            setOnItemChildClickListener { _, _, position ->
                Logger.e(TAG, "setOnItemChildClickListener:$position")
                navigateToAgreement(getItem(position), ClickType.FamilyClicked)
            }
            setOnItemClickListener { _, _, position ->
                Logger.e(TAG, "setOnItemClickListener:$position")
                if (getItem(position).isImageUploaded()) {
                    navigateToAgreement(getItem(position), ClickType.FamilyClicked)
                }
            }
        }
    }

    /**
     * Stores the click type before leaving the page and sends its tracking event. It opens the
     * agreement with request code 302 so onActivityResult can go on with the info that page
     * returns.
     */
    private fun navigateToAgreement(faceKeyInfo: FaceKeyInfo?, clickType: ClickType) {
        this.clickType = clickType

        when (clickType) {
            ClickType.MyselfClicked -> ReportManager.trackEventWithApplication("X12003003")
            ClickType.FamilyClicked -> ReportManager.trackEventWithApplication("X12003004")
            ClickType.NoPhoneFamilyClicked -> ReportManager.trackEventWithApplication("X12003005")
        }
        ARouter
            .getInstance()
            .build("/profile/go/faceKey/agreement")
            .withSerializable("faceKeyInfo", faceKeyInfo)
            .navigation(this, 302)
    }

    /**
     * The picker opens only from the callback, after CheckPermission grants camera and storage;
     * otherwise the flow stops here.
     */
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
        // BaseActivity runs initView before initData, so the houses are read here first.
        initData()
        // The null and empty checks make the !! on houseList hold; a missing community or an empty
        // house list falls to the bind-house state below.
        if (communityInfo != null && houseList != null && houseList!!.isNotEmpty()) {
            // The community has houses but none passes the auth-status filter, so a pending
            // message is shown and no request is made.
            if (filteredHouses.isNullOrEmpty()){
                stateViewController()
                    .setPageState(PageState.PENDING)
                    .setMessage(R.string.no_face_key_house)
                    .resetState()
                return
            } else {
                filteredHouses?.let { houses ->

                    // 设置切换房屋按钮的可见性
                    viewBinding.switchHouseGroup.visibility = if (houses.size > 1) View.VISIBLE else View.GONE

                    // 选房文本框可以点击
                    val houseNames = houses.map { it.authCommunityName + it.authHouseInfo }
                    // Shows the first name because initData always starts at index 0.
                    viewBinding.tvHouseName.text = houseNames.getOrNull(0) ?: ""
                    // The dialog is built on every tap, so initialSelection reflects the latest
                    // houseIndex.
                    viewBinding.btnSwitchHouse.setDebouncedClickListener {
                        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                            title(R.string.choose_house)
                            listItemsSingleChoice(
                                items = houseNames,
                                initialSelection = houseIndex,
                            ) { _, index, text ->
                                if (index != houseIndex) {
                                    // Reached only for a row other than the current one; text,
                                    // index and current house change together before the reload,
                                    // so the request uses the new house ids.
                                    viewBinding.tvHouseName.text = text
                                    houseIndex = index
                                    setCurrentHouse(filteredHouses?.getOrNull(houseIndex))
                                    refresh()
                                }
                            }

                        }
                        dialog.lifecycleOwner(this)
                        dialog.show()
                    }
                }

                // Placeholder face until updateUI loads the uploaded image, which happens only
                // when the response has an image file id.
                Glide.with(this)
                    .load(R.drawable.ic_face_default)
                    .into(viewBinding.ivHostFace)

                // 给本人认证和认证本人添加事件
                viewBinding.btnHostUpload.setDebouncedClickListener {
                    // 本人认证
                    navigateToAgreement(faceKeyBean?.getMineInfo(), ClickType.MyselfClicked)
                }

                // Passes the user's own info, not a member's, with the no-phone family type; the
                // upload page tells the cases apart through isNoPhoneFamily.
                viewBinding.tvHelpUpload.setDebouncedClickListener {
                    // 认证家人
                    navigateToAgreement(faceKeyBean?.getMineInfo(), ClickType.NoPhoneFamilyClicked)
                }

                viewBinding.recyclerView.adapter = adapter

                refresh()
            }
        } else {
            // Reached when there is no community or the community has no houses.
            stateViewController()
                .setPageState(PageState.HOUSE)
                .setMessage(R.string.no_house_in_community)
                .setActionButton(CommonR.string.go_bind_house) {
                    // With a community, binding starts from city selection for that community;
                    // without one, from community selection.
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
                .resetState()
        }
    }

    /**
     * Clears any state view, then reloads; called on first display, on a house change and after a
     * successful upload.
     */
    private fun refresh() {
        Logger.info(TAG, "fresh $currentHouse")
        hideStateView()
        request()
    }

    /**
     * 301 is the upload page and 302 the agreement page; any result other than RESULT_OK leaves
     * the page as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            301 -> {
                if (resultCode == RESULT_OK) refresh()
            }
            302 -> {
                if (resultCode == RESULT_OK) {
                    // The picker and upload page receive the info the agreement page sends back,
                    // not the one sent to it.
                    checkCameraAndStoreagePermission(data?.getSerializableExtra("faceKeyInfo") as FaceKeyInfo?)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        // With a null bean, as after a failed request, no view is touched and the previous content
        // stays on screen.
        faceKeyBean?.let {
            // 更新人脸图片
            it.getMineInfo()?.getImageFileId()?.let { url ->
                GlideUtil.loadImage(this, viewBinding.ivHostFace, url)
            }

            // 更新真实姓名和手机号
            viewBinding.tvHostName.text = "${it.getMineInfo()?.getCustomerName()}·${it.getMineInfo()?.phone}"

            // 更新按钮状态
            viewBinding.btnHostUpload.isEnabled = true
            // Uploaded shows the uploaded label in secondary style; anything else, including
            // missing mine info, shows the upload label in primary style.
            if (it.getMineInfo()?.isImageUploaded() == true) {
                viewBinding.btnHostUpload.text = getString(R.string.face_key_uploaded)
                viewBinding.btnHostUpload.setTextColor(ContextCompat.getColor(this, CommonR.color.text_secondary_button))
                viewBinding.btnHostUpload.setBackgroundResource(CommonR.drawable.bg_button_secondary)
            } else {
                viewBinding.btnHostUpload.text = getString(R.string.face_key_upload_myself)
                viewBinding.btnHostUpload.setTextColor(ContextCompat.getColor(this, CommonR.color.text_primary_button))
                viewBinding.btnHostUpload.setBackgroundResource(CommonR.drawable.bg_button_primary)
            }

            if (it.getMineInfo()?.showQuestion == true){
                viewBinding.hostFaceQuestion.visibility = View.VISIBLE
                viewBinding.hostFaceQuestion.setDebouncedClickListener {
                    // The tips text is read from faceKeyBean at tap time, so it reflects the
                    // latest response.
                    AudioRecordDialogManager.createSingleButtonDialog(this,AudioRecordDialogConfig(
                        headerTitle = "提示",
                        content = faceKeyBean?.getMineInfo()?.questionTips,

                        singleButtonText = "我知道了",
                    )) { dialog ->
                        dialog.dismiss()
                    }
                }
            } else {
                viewBinding.hostFaceQuestion.visibility = View.GONE
            }

            // 添加空数据的状况
            viewBinding.recyclerTitle.visibility =
                if (it.getMembers().isNullOrEmpty()) View.GONE else View.VISIBLE
            // The title and the list hide together when members is null or empty.
            viewBinding.recyclerView.visibility =
                if (it.getMembers().isNullOrEmpty()) View.GONE else View.VISIBLE

            // A null member list becomes an empty one, so rows from an earlier house are cleared.
            adapter.setList(it.getMembers() ?: arrayListOf())
        }
    }

    private fun setCurrentHouse(value: HouseInfo?) {
        currentHouse = value
        // The help-upload link is shown only for houses where isOwnerOrTenantType is true, and is
        // hidden when value is null.
        viewBinding.tvHelpUpload.visibility =
            if (value?.isOwnerOrTenantType() == true) View.VISIBLE else View.GONE
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity; the network call runs on the
     * IO dispatcher and the views are updated after it returns.
     */
    private fun request() {
        lifecycleScope.launch {
            showLoadingView()
            val result: ResponseResult<FaceKeyBean> = withContext(Dispatchers.IO) {
                try {
                    // Without a current house, both ids are sent as empty strings.
                    apiService.index(
                        currentHouse?.authCommunityId ?: "",
                        currentHouse?.authHouseId ?: ""
                    )
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    // Any thrown error becomes a failed ResponseResult, so the code below handles
                    // it like a server error.
                    ApiException.create(e).toResponse()
                }
            }
            // The loading view is hidden whether or not the call succeeded.
            hideStateView()
            if (result.isSuccess()) {
                faceKeyBean = result.data
            } else {
                // Clearing the bean makes the host buttons pass null info on later taps; updateUI
                // then leaves the screen unchanged and the toast shows the message.
                faceKeyBean = null
                showToast(result.message)
            }
            updateUI()
        }
    }

    override fun onStart() {
        super.onStart()
        // Fires each time the activity becomes visible, including on return from the agreement or
        // upload page.
        ReportManager.trackEventWithApplication("X12003002")
    }

    /**
     * Only fills fields and the current house; it makes no request.
     */
    override fun initData() {
        communityInfo = loginService.getCurrCommunity()
        // Without a current community, houseList, filteredHouses and currentHouse keep their
        // previous values, which are null on the first run.
        communityInfo?.let { community ->
            houseList = loginService.getHouseList()
                ?.filter { it.authCommunityId == community.communityId }
                ?.also { houses ->
                    // 过滤可以认证的房产
                    filteredHouses = houses?.filter { it.isAuthStatusOneOrTwo() }

                    // Example: three houses in the community with two passing the filter gives
                    // index 0 on the first of those two; if none pass, currentHouse stays unset
                    // and initView shows the pending message.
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

    /**
     * The prompt above the picker depends on clickType: the upload-myself label, a family tip
     * formatted with the member's phone followed by name, or a no-phone tip. A null clickType
     * gives no message.
     */
    private fun showPictureSelectDialog(faceKeyInfo: FaceKeyInfo?) {
        // 弹窗事件
        val groupName = when (clickType) {
            ClickType.MyselfClicked-> {
                getString(R.string.face_key_upload_myself)
            }
            ClickType.FamilyClicked -> {
                String.format(
                    getString(R.string.help_upload_tips3),
                    "${faceKeyInfo?.phone}${faceKeyInfo?.getCustomerName()}",
                )
            }
            ClickType.NoPhoneFamilyClicked -> {
                getString(R.string.help_upload_tips_no_phone)
            }
            else -> {null}
        }
        // 从相册中选择或拍摄照片: the picker host hands back one photo.
        ReportManager.trackEventWithApplication("X12003008")
        // The first result goes on to the upload page, or null when the list is null or empty.
        VideoPictureSelectorHelper().showChoiceDialog(this, maxLength = 1, message = groupName) {
            it.onResult { results ->
                navigateToUpload(faceKeyInfo, results?.getOrNull(0), false)
            }
        }
    }

    /**
     * 跳转到上传页面
     */
    private fun navigateToUpload(
        faceKeyInfo: FaceKeyInfo?,
        localMedia: LocalMedia?,
        isCamera: Boolean,
    ) {
        // Comes from the same clickType set at the tap, so it is true only when the flow started
        // from the help-upload link.
        val isNoPhoneFamily = (clickType == ClickType.NoPhoneFamilyClicked)
        // Sends the face info, the current house and the chosen media; request code 301 makes a
        // successful upload reload this page. isCamera is false from the only caller here.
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
