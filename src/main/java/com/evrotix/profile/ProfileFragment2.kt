/*
 * Builds the "my" tab screen. onCreateView inflates a data-bound layout, attaches a
 * ProfileViewModel, then runs initData to subscribe to community changes, app events, view-model
 * LiveData and network reconnects, and initView to attach debounced click handlers. A refresh
 * reloads the avatar, nickname, points and profile data. It runs on every onResume, on each
 * community emission and on each reconnect, so the screen can reload several times in a row. Menu
 * taps come back through the key callback given to the view model and are routed via ARouter or
 * scheme routes, with report events recorded.
 */
package com.evrotix.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.banner.BannerModelAdapter
import com.belberio.lib.common.banner.BannerCardModel
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.common.utils.UserBucket
import com.belberio.lib.common.view.ListItemSpaceDecoration
import decoration.GridSpacingItemDecoration
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.upgrade.UpgradeService
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import profile.binding.EmptyStateBinding
import profile.binding.PlaceholderBinding
import profile.binding.FragmentProfile2Binding
import app.util.AppInfoUtil
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import delegate.LazyServiceDelegate
import ui.view.setDebouncedClickListener
import app.util.AppConfig
import app.util.ToastUtil

/**
 * 首页->我的
 *
 */
@Route(path = "/profile/go/main")
@SuppressLint("CheckResult")
class ProfileFragment2 : Fragment() {

    /**
     * Resolved on first access. Supplies login state, cached user info, the current community and
     * the house list used across the fragment.
     */
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    /**
     * Created from the host activity on first access. It is null if the fragment has no activity
     * at that moment, and lazy keeps whatever that first access produced.
     */
    private val upgradeService: UpgradeService? by lazy {
        activity?.let {
            UpgradeService(it)
        }
    }
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * initData and initView must run after the assignment.
     */
    private lateinit var viewBinding: FragmentProfile2Binding
    /**
     * The lambda is the view model's menu dispatcher: it receives a key string and the when below
     * picks the action. A key not listed does nothing.
     */
    private val viewModel: ProfileViewModel by lazy {
        ProfileViewModel { key ->
            when (key) {
                "question" -> {
                    // 常见问题解答、其它功能
                    if (loginService.isLogin()) {
                        "/h5/question-detail.html".resolveSchemeRouter().start()
                        // The report is recorded only for logged-in users. A logged-out tap goes
                        // to the login welcome route with no event.
                        ReportManager.trackOtherButtonClick("常见问题解答", "其它功能")
                    } else {
                        ARouter.getInstance().build("/login/go/welcome").navigation()
                    }
                }

                "questionnaire" -> {
                    // 问卷调查、其它功能
                    if (loginService.isLogin()) {
                        // The survey opens only if checkHousePermission invokes this block, and
                        // the route carries the access token added by addAccessToken.
                        loginService.checkHousePermission(requireContext()) {
                            "/h5-v1/satisfaction-survey/questionnaire-list".resolveSchemeRouter().addAccessToken().start()
                            ReportManager.trackOtherButtonClick("问卷调查", "其它功能")
                        }
                    } else {
                        ARouter.getInstance().build("/login/go/welcome").navigation()
                    }
                }

                "feedback" -> {
                    // 用户反馈、其它功能
                    goFeedback()
                    // Unlike question, this report is recorded whether or not the user is logged
                    // in, since goFeedback decides login itself.
                    ReportManager.trackOtherButtonClick("用户反馈", "其它功能")
                }

                "about" -> {
                    // 关于服务、其它功能
                    ARouter.getInstance().build("/about/go/evrotix").navigation()
                    // About opens with no login check.
                    ReportManager.trackEventWithApplication("X13006001")
                    ReportManager.trackOtherButtonClick("关于示例服务", "其它功能")
                }

                "myFaceKey" -> {
                    // 人脸录入、其它功能
                    ReportManager.trackEventWithApplication("X12003001")
                    ReportManager.trackOtherButtonClick("人脸录入", "其它功能")
                }

                "setting" -> {
                    // 设置、其它功能
                    ReportManager.trackEventWithApplication("X13007001")
                    ReportManager.trackOtherButtonClick("设置", "其它功能")
                }

                "networkConfig" -> {
                    // Shows the network configuration dialog directly, with no login check or
                    // report.
                    NetworkConfig.showNetworkChangeDialog()
                }
            }
        }
    }
    /**
     * A reconnect triggers a full refresh. A disconnect changes nothing on screen.
     */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            Logger.info("ProfileFragment", "NetworkUtils onConnected $networkType")
            refresh()
        }

        override fun onDisconnected() {

        }

    }

    /**
     * Starts empty; insertActivityBanner5 replaces its data.
     */
    private val bannerAdapter by lazy {
        BannerModelAdapter(arrayListOf())
    }
    /**
     * Header and footer views are inflated once per fragment instance. They can outlive a
     * destroyed view, which is why initData checks their parent before adding them.
     */
    private val headBinding: EmptyStateBinding by lazy {
        EmptyStateBinding.inflate(layoutInflater)
    }
    private val footBinding: PlaceholderBinding by lazy {
        PlaceholderBinding.inflate(layoutInflater)
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it stops when the view is destroyed
     * and is registered again on the next onCreateView.
     */
    private fun initData() {
        // Each community emission reloads both user info and profile data.
        loginService.currentCommunityFlow().collectIn(viewLifecycleOwner.lifecycleScope) {
            Logger.info("ProfileFragment", "currentCommunityFlow $it")
            refresh()
        }
        EventBus.observe("update_user_info", viewLifecycleOwner) {
            Logger.info("ProfileFragment", "EVENT_UPDATE_USERINFO $it")
            refreshUserInfo()
        }
        // 支付成功
        EventBus.observe("wx_pay_result_success", viewLifecycleOwner) {
            Logger.info("ProfileFragment", "EVENT_WX_PAY_RESULT_SUCCESS $it")
            // After a successful payment only the points are reloaded, not the whole profile.
            viewModel.refreshPointsInfo()
        }
        EventBus.observe("has_new_version_upgrade", viewLifecycleOwner) {
            Logger.info("ProfileFragment", "EVENT_HAS_NEW_VERSION_UPGRADE $it")
            // Comparing with true makes a null upgradeService count as no new version.
            viewModel.updateAboutItem(upgradeService?.hasNewVersion() == true)
        }

        // The loading dialog is shown or dismissed only when the host is a BaseActivity; otherwise
        // the value is ignored.
        viewModel.cardLoading.observe(viewLifecycleOwner) {
            val act = activity
            if (act is BaseActivity) {
                if (it) {
                    act.showLoadingDialog()
                } else {
                    act.dismissDialog()
                }
            }
        }

        // 顶部的图标菜单
        viewModel.topMenuCount.observe(viewLifecycleOwner) {
            // A count of zero or below hides the top menu row entirely.
            if (it <= 0) {
                viewBinding.listOne.visibility = View.GONE
                return@observe
            }
            viewBinding.listOne.visibility = View.VISIBLE
            viewBinding.listOne.run {
                // Each branch below adds exactly one decoration, so removing index 0 keeps spacing
                // from stacking on repeated emissions.
                if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
            }
            // For example, 3 items give a 3-column grid with 20dp side padding and 10dp spacing. 6
            // items fall to the else branch: a horizontal scrolling list with no padding.
            val spanCount = minOf(4, it)
            if (it <= 4) {
                viewBinding.listOne.layoutManager = GridLayoutManager(context, spanCount)
                viewBinding.listOne.setPadding(AppInfoUtil.dp2px(requireContext(), 20f), 0, AppInfoUtil.dp2px(requireContext(), 20f), 0)
                (viewBinding.listOne.layoutManager as GridLayoutManager).setSpanCount(spanCount)
                viewBinding.listOne.addItemDecoration(
                    GridSpacingItemDecoration(spanCount, AppInfoUtil.dp2px(requireContext(), 10f), false)
                )
            } else {
                viewBinding.listOne.setPadding(0, 0, 0, 0)
                viewBinding.listOne.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Inserted at index 0 so the removal above finds it on the next emission.
                viewBinding.listOne.addItemDecoration(ListItemSpaceDecoration(10f), 0)
            }
        }

        // Skips adding the view when it is already attached, for example on a second onCreateView
        // with the same lazily inflated header.
        if (headBinding.root.parent == null) {
            viewModel.menuAdapterHorizontal.addHeaderView(headBinding.root, orientation = LinearLayout.HORIZONTAL)
        }
        if (footBinding.root.parent == null) {
            viewModel.menuAdapterHorizontal.addFooterView(footBinding.root, orientation = LinearLayout.HORIZONTAL)
        }

        // Registered on each initData call and removed only in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        viewModel.refreshBottomMenu()
        // Fetches fresh user info from the server, separately from the cached info shown by
        // refresh.
        requestUserInfo()
    }

    private fun initView() {
        // The avatar and labelFour lead to the same page with identical report events.
        viewBinding.iconTwo.setDebouncedClickListener {
            // The route carries login_check = true; any login enforcement is left to the
            // destination.
            navigateWithLogin("/profile/go/personal_info")
            ReportManager.trackEventWithApplication("X13002001")
            ReportManager.trackPersonalPageButtonClick("头像", "个人信息", 1)
        }

        viewBinding.labelFour.setDebouncedClickListener {
            navigateWithLogin("/profile/go/personal_info")
            ReportManager.trackEventWithApplication("X13002001")
            ReportManager.trackPersonalPageButtonClick("头像", "个人信息", 1)
        }

        viewBinding.labelFive.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X13011001")
            ReportManager.trackPersonalPageButtonClick("示例星", "个人信息", 2)
            // Called with no from, so the house check in goStarDetail is skipped.
            goStarDetail()
        }
        viewBinding.labelOne.setDebouncedClickListener {
            // Members get a tip dialog instead of the star page, with no report event.
            if (viewModel.isMember) {
                activity?.let { act ->
                    viewModel.showMemberTipDialog(act)
                }
            } else {
                ReportManager.trackEventWithApplication("X13011001")
                ReportManager.trackPersonalPageButtonClick("示例星", "个人信息", 2)
                goStarDetail()
            }
        }
    }

    /**
     * Reads cached user info and asks the view model for profile data; it makes no user-info
     * request of its own.
     */
    private fun refresh() {
        refreshUserInfo()
        viewModel.loadProfileData()
    }

    private fun refreshUserInfo() {
        // 用户Profile信息展示
        val userInfo = loginService.getUserInfo()
        // An empty URL counts as missing. The fallback image is picked by UserBucket.pickVariant
        // from the user id, which may itself be null.
        val url = userInfo?.avatarUrl?.ifEmpty { null }
        if (url != null) {
            GlideUtil.loadImage(requireContext(), viewBinding.iconTwo, url)
        } else {
            viewBinding.iconTwo.setImageResource(UserBucket.pickVariant(userInfo?.userId))
        }
        viewModel.refreshNickname()
        viewModel.refreshPointsInfo()
    }

    /**
     * Returns true only when at least one house passes hasAuthStatusTwo. With no list or no house
     * passing isAuthStatusOneOrTwo it shows the auth dialog; with some houses passing that test
     * but none passing hasAuthStatusTwo it shows a toast. The fragment's context must be an
     * AppCompatActivity for the cast in the dialog call.
     */
    private fun checkCommunityHouse(): Boolean {
        val requireCurrCommunityInfo = loginService.getCurrCommunity()
        var checkHouse = false
        val hasHouseInReviewOrReviewFail = loginService.getHouseList()?.filter { it.hasAuthStatusTwo() }
        val hasHouseApprove = loginService.getHouseList()?.filter { it.isAuthStatusOneOrTwo() }
        if (hasHouseApprove.isNullOrEmpty()) {
            // 认证房屋
            showAuthHouseDialog(requireCurrCommunityInfo, requireContext() as AppCompatActivity)
        } else if (hasHouseInReviewOrReviewFail.isNullOrEmpty()) {
            // 已房屋认证成功，正在审核已房屋认证审核失败
            ToastUtil.showToastRes(requireContext(), ProfileStringRes.houseCheckToast)
        } else {
            checkHouse = true
        }
        return checkHouse
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding gets the view model and the view lifecycle owner so its data-bound
        // expressions follow LiveData while the view exists.
        viewBinding = FragmentProfile2Binding.inflate(inflater, container, false).apply {
            setViewModel(this@ProfileFragment2.viewModel)
            lifecycleOwner = this@ProfileFragment2.viewLifecycleOwner
        }
        // Must follow the binding assignment, since the observers and click handlers read
        // viewBinding.
        initData()

        initView()

        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed here rather than in onDestroyView, so reconnects can still call refresh while
        // only the view is gone.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    /**
     * This and the following lifecycle overrides forward events to Sensors Data fragment tracking
     * after calling super.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Every resume records the page event, sets the page properties and refreshes the screen.
        ReportManager.trackEventWithApplication("X13001001")
        ReportManager.setPageEventProperties(pageType = "tab页", pageName = "我的首页")
        refresh()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun goFeedback() {
        // 意见反馈
        ReportManager.trackEventWithApplication("X13013001")
        // Logged-in users open the feedback page titled from a string resource. Logs are flushed
        // only when AppConfig.debug is false.
        if (loginService.isLogin()) {
            "https://support.qq.com/product/PRODUCT_ID".resolveSchemeRouter().withParam("title") {
                resources.getString(ProfileStringRes.feedbackTitle)
            }.start()
            if (!AppConfig.debug) Logger.flush()
        } else {
            ARouter.getInstance().build("/login/go/welcome").navigation()
        }
    }

    // 我的星
    private fun goStarDetail(from: Int? = null) {
        // A non-null from also requires checkCommunityHouse to pass. Both callers in this class
        // pass no argument.
        if (loginService.isLogin()) {
            if (from != null) {
                if (checkCommunityHouse()) {
                    // 检查是否有认证房屋
                    ARouter.getInstance().build("/profile/go/star/detail").withString("starCount", viewBinding.labelFive.text.toString()).withInt("type", from).navigation()
                }
            } else {
                // The star count is passed as labelFive's displayed text, not as a number.
                ARouter.getInstance().build("/profile/go/star/detail").withString("starCount", viewBinding.labelFive.text.toString()).navigation()
            }
        } else {
            ARouter.getInstance().build("/login/go/welcome").navigation()
        }
    }

    private fun navigateWithLogin(path: String) {
        ARouter.getInstance().build(path).withBoolean("login_check", true).navigation()
    }

    // 请求用户信息
    private fun requestUserInfo() {
        // Launched on the fragment's lifecycleScope, not the view's, so it can finish after the
        // view is gone. It touches only loginService, never views.
        lifecycleScope.launch {
            // A thrown error is logged and turned into a failed ResponseResult, so the else branch
            // covers both server failures and exceptions.
            val result: ResponseResult<UserInfo> = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.getUserInfo()
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess) {
                val data = result.data
                data?.let {
                    loginService.getUserInfo()?.apply {
                        userName = it.userName
                        nickName = it.nickName
                        gender = it.gender
                        // Birthday and avatar URL keep their cached values when the server sends
                        // null. The other fields are overwritten as sent, including with null.
                        birthday = it.birthday ?: birthday
                        mobile = it.mobile
                        avatarUrl = it.avatarUrl ?: avatarUrl
                        facePicUrl = it.facePicUrl
                        // Stores the merged cached object; nothing here redraws the screen.
                        loginService.updateUserInfo(this)
                    }
                }
            } else {
                Logger.error("ProfileFragment", "getPersonalInfo errMsg:" + result.message)
            }
        }
    }

    private suspend fun insertActivityBanner2(list: ArrayList<BannerModel>) {
        // Hides the banner container.
        viewBinding.banner.visibility = View.GONE
    }

    /**
     * Shows the banner and replaces the adapter's data with this card's banners.
     */
    private fun insertActivityBanner5(it: BannerCardModel) {
        viewBinding.banner.visibility = View.VISIBLE
        bannerAdapter.setDatas(it.banners)
    }

    companion object
}
