/*
 * Shows the result of an invitation and lets the user share it to a mini program. The invitee's
 * name, identity code, address, community id, share info and parking flag arrive as route
 * parameters, which injection writes into the fields. initView fills the views from those fields,
 * starts an asynchronous lookup of the community customer name, and wires the share button. The
 * button turns a house or parking-space template into share text using the displayed identity
 * label.
 */
package com.evrotix.profile.house

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.MiniProgramShareHelper
import com.belberio.lib.report.ReportManager
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.bean.InviteShareInfo
import kotlinx.coroutines.launch
import profile.binding.ProfileDetailBinding
import android.view.ViewGroup
import com.evrotix.profile.R
import app.statusbar.StatusBarHelper

@Route(path = "/profile/go/invite_success")
class InviteSuccessActivity: BaseActivity(), ui.refresh.ActivityHost {
    lateinit var viewBinding: ProfileDetailBinding
    override fun getLayoutViews(): View {
        viewBinding = ProfileDetailBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    @Autowired
    @JvmField
    var name: String? = null

    @Autowired
    @JvmField
    var identity: String? = null

    @Autowired
    @JvmField
    var address: String? = null

    @Autowired
    @JvmField
    var shareInviteCardModel: InviteShareInfo? = null

    @Autowired
    @JvmField
    var communityId: String? = null

    /**
     * The route key "isParkingSpace" differs from the field name; the default of false selects the
     * house template and keeps the default labels.
     */
    @Autowired(name = "isParkingSpace")
    @JvmField
    var parkingSpace: Boolean = false

    private val loginService by lazy { ARouter.getInstance().build("/login/service").navigation() as ILoginService }

    override fun initData() {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)
        // The annotated fields keep their null or false defaults until this injection copies in
        // the route extras.
        ARouter.getInstance().inject(this)
    }

    private fun getCommunityCustomerName() {
        // 查询当前社区的客户名称并显示
        val communityService = ARouter.getInstance().build("/community/service").navigation() as ICommunityService
        // When no community id was routed, the user's current community is used instead; if both
        // are null, no lookup starts.
        if (communityId == null) {
            communityId = loginService.getCurrCommunity()?.communityId
        }
        communityId?.let {
            lifecycleScope.launch {
                // Each emission overwrites idText for as long as the activity's lifecycle scope is
                // alive, and a null profile clears the text.
                communityService.getCommunityCustomerInfo(it).collect { profile ->
                    viewBinding.idText.text = profile?.getCustName()
                }
            }
        }
    }

    override fun initView() {
        getCommunityCustomerName()
        viewBinding.titleBar.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                StatusBarHelper.getStatusBarHeight(context)
            setNavigationOnClickListener { finish() }
        }
        viewBinding.positionText.text = name
        // Only codes "0" to "3" set a label; a null or other code leaves nameText as inflated.
        when (identity) {
            "0" -> viewBinding.nameText.text = "业主"
            "1" -> viewBinding.nameText.text = "家属"
            "2" -> viewBinding.nameText.text = "租户"
            "3" -> viewBinding.nameText.text = "临时人员"
        }
        viewBinding.genderText.text = address
        viewBinding.logoutButton.setOnClickListener {
            ReportManager.trackEventWithApplication("X13003005")
            val res: Int = if (parkingSpace) {
                ProfileStringRes.invite_share_parking_space
            } else {
                ProfileStringRes.invite_share_house
            }
            // The second argument is the label chosen above, so identity "2" puts 租户 into the
            // template, and a null name becomes an empty string.
            val shareText = String.format(getString(res), name ?: "", viewBinding.nameText.text)
            val icon = ContextCompat.getDrawable(this, R.drawable.default_share_image)?.let { it.toBitmap() }
            // Without share info, a click only records the tracking event.
            shareInviteCardModel?.let { shareInfo ->
                MiniProgramShareHelper.shareToMiniProgram(this,
                    shareText,
                    icon,
                    shareInfo.appId,
                    shareInfo.url,
                    shareInfo.type.toInt())
            }

        }
        // The parking flag also relabels the company text and the share button.
        if (parkingSpace) {
            viewBinding.companyText.setText(ProfileStringRes.parkingSpaceLabel)
            viewBinding.logoutButton.setText(ProfileStringRes.parkingSpaceShare)
        }
    }
}
