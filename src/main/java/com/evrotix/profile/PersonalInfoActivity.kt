/*
 * Lets the signed-in user edit name, nickname, gender, birthday and avatar, then saves them.
 * initView pre-fills the form from the login service's cached user info, and listeners copy later
 * user edits into the nullable fields. The submit menu item calls submit. If a picture was chosen,
 * it is uploaded through OssHelper, the returned URL is sent with changeHeadImageInfo, and
 * renewPersonalInfo runs only when that succeeds; otherwise renewPersonalInfo runs directly.
 * renewPersonalInfo sends the text fields, re-fetches the account, merges the reply into the
 * cached user info and closes with RESULT_OK.
 */
package com.evrotix.profile

import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.media.VideoPictureSelectorHelper
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.UserBucket
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.image.oss.OssHelper
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.house.api.HouseManger
import com.evrotix.profile.house.bean.PersonalInfoRequest
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.bigkoo.pickerview.TimePickerBuilder
import com.bigkoo.pickerview.TimePickerView
import com.luck.picture.lib.config.PictureMimeType
import delegate.LazyServiceDelegate
import profile.binding.StarProfileBinding
import app.util.ToastUtil
import ui.refresh.ToolbarProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/profile/go/personal_info")
class PersonalInfoActivity : BaseActivity(), ToolbarProvider {
    lateinit var viewBinding: StarProfileBinding
    private lateinit var timePicker: TimePickerView
    /**
     * The listeners set 1 for the female radio and 2 for the male radio. The field stays null
     * until the user checks one, because the pre-fill in initView runs before the listeners are
     * attached.
     */
    private var gender: Int? = null
    /**
     * Like nickname, this stays null unless the user types, because setText runs before the
     * watchers exist. Untouched fields are sent as null in PersonalInfoRequest.
     */
    private var name: String? = null
    private var nickname: String? = null
    private var birthday: String? = null
    /**
     * When this is non-null, submit uploads the avatar before saving the other fields.
     */
    private var selectedMedia: LocalMedia? = null
    /**
     * Set to the uploaded URL before changeHeadImageInfo runs, so renewPersonalInfo can use it
     * when the server reply has no appPicture.
     */
    private var avatarUrl: String? = null

    private val loginService: ILoginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    private val houseApiService by lazy {
        // Built on first use; the !! throws if createService returns null.
        RetrofitServiceManager(this, BaseUrlProvider()).createService(HouseApiService::class.java)!!
    }

    /**
     * Limits the picker to one item and previews the first result in avatarImage. Nothing is
     * uploaded until submit.
     */
    private fun chooseImage(hint: String = "当您修改头像时，") {
        VideoPictureSelectorHelper().showChoiceDialog(this, maxLength = 1, message = hint) {
            it.onResult { result ->
                if (!result.isNullOrEmpty()) {
                    selectedMedia = result[0]
                    val path = selectedMedia!!.path
                    if (PictureMimeType.isContent(path) && !selectedMedia!!.isCut && !selectedMedia!!.isCompressed) {
                        GlideUtil.loadImage(this@PersonalInfoActivity, viewBinding.avatarImage, path)
                    } else GlideUtil.loadImage(this@PersonalInfoActivity, viewBinding.avatarImage, path)
                }
            }
            // Cancelling only logs, so any earlier selection is kept.
            it.onCancel {
                Logger.e("UploadImages", "PictureSelector onCancel")
            }
        }
    }

    /**
     * Each async is awaited at once, so the update always finishes before getUserInfo starts.
     * Exceptions become response results, so the coroutine does not throw. getUserInfo runs even
     * when the update failed.
     */
    private fun renewPersonalInfo() {
        showLoadingView()
        lifecycleScope.launch {
            // 先提交修改，完成后再拉取最新的用户信息
            val changeInfoResponse = async {
                withContext(Dispatchers.IO) {
                    try {
                        val request =
                            PersonalInfoRequest(
                                name,
                                nickname,
                                gender,
                                birthday
                            )
                        houseApiService.updateUserAccount(request)
                    } catch (e: Throwable) {
                        Logger.logException("apiCall", "request error", e)
                        ApiException.create(e).toResponseResult()
                    }
                }
            }.await()
            val getInfoResponse = async {
                withContext(Dispatchers.IO) {
                    try {
                        houseApiService.getUserInfo()
                    } catch (e: Throwable) {
                        Logger.logException("apiCall", "request error", e)
                        ApiException.create(e).toResponseResult()
                    }
                }
            }.await()
            // The loading view is hidden here, before either branch, so success and failure both
            // clear it.
            hideStateView()
            if (changeInfoResponse.isSuccess()) {
                getInfoResponse.data?.let { res ->
                    loginService.getUserInfo()?.let { info ->
                        info.userName = res.userName
                        info.nickName = res.nickName
                        info.gender = res.gender
                        // The server value wins, then the locally picked birthday, then the cached
                        // one.
                        info.birthday = res.birthday ?: birthday ?: info.birthday
                        info.mobile = res.mobile
                        // For example, if the reply's appPicture is null and the upload returned a
                        // URL, the cache gets that uploaded URL instead of the old avatar.
                        info.avatarUrl = res.appPicture ?: avatarUrl ?: info.avatarUrl
                        info.facePicUrl = res.facePicUrl

                        loginService.updateUserInfo(info)
                    }
                }
                // This runs even when the reply data or the cached info is null, in which case the
                // cache is left unchanged.
                setResult(RESULT_OK)
                finish()
            } else {
                // On failure the screen stays open with its edits, so the user can submit again.
                Logger.logError(TAG, "renewPersonalInfo ${changeInfoResponse.code}")
                ToastUtil.showToastWithDetail("修改失败", changeInfoResponse.message)
            }
        }
    }

    private fun submit() {
        //如果有本地修改头像，就先上传头像
        if (selectedMedia != null) uploadHeadImage()
        //如果没 要上传的头像，就直接上传其他基本信息信息
        else renewPersonalInfo()
    }

    private fun showTimePicker() {
        if (!::timePicker.isInitialized) {
            // The picker is built once and reused. The type array shows only the year, month and
            // day wheels. On confirm the date is formatted as yyyy-MM-dd, stored in birthday and
            // shown in countText.
            timePicker = TimePickerBuilder(this) { date, _ ->
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val time = format.format(date)
                birthday = time
                viewBinding.countText.text = time
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText(getString(ProfileStringRes.cancel)).setSubmitText(getString(ProfileStringRes.confirm))
                .setTitleText("").setContentTextSize(16).setTitleSize(16).setTitleColor(Color.BLACK).isCyclic(true)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false).isDialog(false).build()
        }

        timePicker.show()
    }

    /**
     * On success, hiding the loading view is left to renewPersonalInfo, which shows and hides its
     * own. Both failure paths hide it and show a toast.
     */
    private fun updateHeadImage(url: String) {
        HouseManger(this).checkNetwork()?.changeHeadImageInfo(url)?.subscribe({
            if (it.isSuccess) return@subscribe renewPersonalInfo()
            hideStateView()
            ToastUtil.showToastWithDetail("修改头像失败", it.message.toString())
        }, { error ->
            hideStateView()
            ToastUtil.showToastWithDetail("修改头像失败", error.message.toString())
            Logger.logError(TAG, "updateHeadImage  ${error.message}")
        })
    }

    /**
     * For a content URI that was neither cut nor compressed, uploadMedia gets a parsed Uri and a
     * null path. Otherwise it gets the path and a null Uri.
     */
    private suspend fun upload(media: LocalMedia): String? {
        val localPath = media.path
        var uri: Uri? = null
        val path: String? = if (PictureMimeType.isContent(localPath) && !media.isCut && !media.isCompressed) {
            uri = Uri.parse(localPath); null
        } else
            localPath

        return OssHelper().uploadMedia(path, uri)
    }

    /**
     * A null or empty URL hides the loading view and stops, so the text fields are not saved
     * either. An exception is only logged, with no toast.
     */
    private fun uploadHeadImage() {
        selectedMedia?.let { media ->
            lifecycleScope.launch {
                showLoadingView()
                try {
                    upload(media)?.takeIf { it.isNotEmpty() }?.let {
                        updateHeadImage(it.also { url ->
                            avatarUrl = url
                        })
                    } ?: hideStateView()
                } catch (error: Exception) {
                    hideStateView()
                    Logger.logError(TAG, error.message)
                }
            }
        }
    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    /**
     * viewBinding is lateinit, so every view access in initView and the listeners depends on this
     * inflate having run first.
     */
    override fun getLayoutViews(): View {
        viewBinding = StarProfileBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {

    }

    /**
     * Gender 1 checks femaleRadio and 2 checks maleRadio; any other value leaves both unchecked.
     * With no avatar URL, a drawable is chosen from the user id.
     */
    override fun initView() {
        loginService.getUserInfo()?.let { info ->
            viewBinding.nameInput.setText(info.userName)
            viewBinding.bioInput.setText(info.nickName)
            if (info.gender == 1) viewBinding.femaleRadio.isChecked = true
            else if (info.gender == 2) viewBinding.maleRadio.isChecked = true
            info.birthday?.let { viewBinding.countText.text = it }
            if (info.avatarUrl.isNullOrEmpty()) {
                viewBinding.avatarImage.setImageResource(UserBucket.pickVariant(info.userId))
            } else
                GlideUtil.loadImageDefault(this@PersonalInfoActivity, viewBinding.avatarImage, info.avatarUrl!!)
        }

        viewBinding.avatarImage.setOnClickListener {
            chooseImage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                name = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.bioInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nickname = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The code keeps the two radios exclusive by hand. Unchecking maleRadio fires its own
        // listener with isChecked false, which only records the click.
        viewBinding.femaleRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                viewBinding.maleRadio.isChecked = false
                gender = 1
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        viewBinding.maleRadio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                viewBinding.femaleRadio.isChecked = false
                gender = 2
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        viewBinding.subtitleText.setOnClickListener {
            showTimePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The inflated menu supplies the submit item tested in onOptionsItemSelected.
        menuInflater.inflate(ProfileRawRes.menuPersonalInfo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the submit item starts saving. The event is reported right after submit starts,
        // before its asynchronous work completes.
        if (item.itemId == ProfileIdRes.menuSubmit) {
            Logger.e(TAG, "submit")
            submit()
            ReportManager.trackEventWithApplication("X13002002")
        }

        // The super result is returned for every item, and the menu click is tracked after it.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }
}
