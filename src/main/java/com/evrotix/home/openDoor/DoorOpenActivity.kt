/*
 * Drives the door-opening page by wiring view-model LiveData, event-bus messages and the login
 * service's house-list flow to views, dialogs and a success sound. initData maps each device state
 * code to a page state and registers the observers; initView sets the toolbar, status bar and
 * click handlers. Creating a pinned shortcut shares state between createShortCut, onResume and
 * onShortcutResultCheck through afterShortcutFlag and isResume: a successful request sets the
 * flag, and the check runs one second after the next resume, only if the page is still resumed.
 * The lazily created MediaPlayer is started on the door_open_success event, rewound in onPause and
 * released in onDestroy.
 */
package com.evrotix.home.openDoor

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.R as CommonR
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.R
import com.evrotix.home.openDoor.view.DoorOpenSortTipsPopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.event.EventBus
import app.statusbar.StatusBarHelper
import app.util.ToastUtil
import anim.OpenDoorBgAnimator
import kotlinx.coroutines.flow.debounce
import ui.binding.DoorOpenBindingBase
import ui.binding.SimpleConstraintBinding
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener

/**
 *  开门页
 */
@Route(path = "/door_open/go/main")
class DoorOpenActivity : BaseActivity(), ActivityHost {

    /**
     * Resolved lazily on first access, then reused by the house-list flow in initData and by the
     * community switch dialog.
     */
    private val loginService: ILoginService by lazy {
        ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
    }

    /**
     * Set only when requestPinShortcut returns true, and cleared in onShortcutResultCheck, so each
     * accepted request is checked once.
     */
    private var afterShortcutFlag: Boolean = false
    /**
     * True from onResume until onPause. If the page pauses during the one-second delay, the check
     * does nothing and leaves afterShortcutFlag set, so the next resume schedules the check again.
     */
    private var isResume: Boolean = false

    // 避免初始化时重复请求
    private var isFirstRefreshHouseList = true
    /**
     * Every use of the player is wrapped in try/catch, so a failure to create, start, pause or
     * release it only prints a stack trace.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this@DoorOpenActivity, CommonR.raw.door_open_success)
    }
    /**
     * Created on the first display and reused afterwards; onPause dismisses it if it is showing.
     */
    private var sortTipsPopup: DoorOpenSortTipsPopupWindow? = null

    /**
     * Lazy, so the first getLayoutViews call inflates the layout and binds the view model with
     * this activity as lifecycle owner, which lets the layout observe LiveData.
     */
    private val binding by lazy {
        DoorOpenBindingBase.inflate(layoutInflater).apply {
            viewModel = this@DoorOpenActivity.viewModel
            lifecycleOwner = this@DoorOpenActivity
        }
    }
    private val viewModel by viewModels<DoorOpenViewModel>()

    /**
     * Inflated once and passed to the view model as the footer only while auto-open is true;
     * passing null removes it.
     */
    private val bottomFooter by lazy { SimpleConstraintBinding.inflate(layoutInflater) }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {
        viewModel.init()
        // State 3, state 1 and state 2 all use page state 6 with different messages, and only
        // state 3 adds a refresh button. State 0 hides the state view, state 4 shows loading, and
        // any other code just hides the state view.
        viewModel.getResultLiveData().observe(this) { deviceState ->
            Logger.info(getTAG(), "deviceStatus " + DeviceStatus.format(deviceState))
            when (deviceState) {
                3 -> {
                    stateViewController().setPageState(6)
                        .setMessage(R.string.door_open_no_permission)
                        .setActionButton(R.string.door_open_refresh) {
                            // Retries the request from the state view after the permission message
                            // is shown.
                            viewModel.refresh(this@DoorOpenActivity)
                        }
                        .resetState()
                }

                1 -> {
                    stateViewController().setPageState(6)
                        .setMessage(R.string.door_open_not_found)
                        .resetState()
                }

                2 -> {
                    stateViewController().setPageState(6)
                        .setMessage(R.string.door_open_no_network)
                        .resetState()
                }

                0 -> {
                    hideStateView()
                    // The sort tip is checked only when a state 0 result arrives, which is when
                    // the state view is hidden.
                    showSortTipsIfNeeded()
                }

                4 -> {
                    showLoadingView()
                }

                else -> {
                    hideStateView()
                }
            }
        }

        // A new animator is created for every change of the discovery flag.
        viewModel.getDiscoveryLiveData().observe(this) { isEnable ->
            OpenDoorBgAnimator().animate(binding.openDoorBg, isEnable)
        }

        // A null value counts as false, so the footer is removed until the value is exactly true.
        viewModel.getAutoOpenLiveData().observe(this) { autoOpen ->
            viewModel.setFooterView(if (autoOpen == true) bottomFooter.root else null)
        }

        viewModel.getQrcodeBitmapLiveData().observe(this) {
            binding.ivQrcode.setImageBitmap(it)
        }

        EventBus.observe("device_status_update", this) {
            viewModel.notifyDeviceAdapterChanged()
        }

        EventBus.observe("device_discovery_inactive", this) {
            viewModel.inactiveDiscovery()
        }
        EventBus.observe("door_open_success", this) {
            // 播放成功声音
            try {
                mediaPlayer.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // debounce(100L) keeps only the last value of any burst; for example, two emissions 50 ms
        // apart are collected once. The first collected value only clears isFirstRefreshHouseList,
        // because viewModel.init() has already loaded the data. Each later value calls
        // updateStatus and then request.
        loginService.getHouseListFlow()
            .debounce(100L)
            .collectIn(lifecycleScope) {
                Logger.info(
                    getTAG(),
                    "houseRefresh tag:$isFirstRefreshHouseList, houseInfo:${it.getOrNull(0)}"
                )
                if (!isFirstRefreshHouseList) {
                    viewModel.updateStatus()
                    viewModel.request(this@DoorOpenActivity)
                }
                isFirstRefreshHouseList = false
            }
        // 页面来自小组件
        when (intent.getStringExtra("page_from")) {
            "widget" -> {
                // Only the "widget" source is reported. The "short_cut" extra set by the pinned
                // shortcut matches no branch and sends no event.
                ReportHelper.reportEvent("X27001001")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(
            this,
            3,
            true
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Page status 4 opens the welcome route. Any other value, including null, goes to house
        // authorization.
        binding.btnEmpty.setDebouncedClickListener {
            Logger.error(getTAG(), "btnEmpty onClickDebounced")
            val deviceCount = viewModel.getPageStatusLiveData().value
            if (deviceCount == null || deviceCount != 4) {
                goHouseAuth()
            } else {
                ARouter.getInstance().build("/login/go/welcome").navigation()
            }
        }
        binding.tvCommunitySwitch.setDebouncedClickListener {
            val deviceCount = viewModel.getHouseCountLiveData().value
            // The dialog opens only when there is more than one house, and discovery is cancelled
            // before the list is built.
            if (deviceCount != null && deviceCount > 1) {
                Logger.error(getTAG(), "switchCommunity")
                ReportHelper.reportEvent("X12002014")
                viewModel.cancelDiscovery()
                // distinctBy keeps the first house of each community; for example, three houses
                // spread over two communities give two list items.
                val communities = loginService.getHouseList(true)?.map {
                    CommunityInfo(
                        it.authCommunityId,
                        it.authCommunityName
                    )
                }?.distinctBy { it.communityId }
                val selectedCommunity = viewModel.getCommunityLiveData().value
                val index =
                    communities?.indexOfFirst { it.communityId == selectedCommunity?.communityId }

                val materialDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
                    .title(CommonR.string.switch_community)
                    .listItemsSingleChoice(
                        items = communities?.map { it.communityName },
                        initialSelection = index ?: 0
                    ) { _, itemIndex, _ ->
                        communities?.getOrNull(itemIndex)?.let {
                            // The chosen community is stored before refresh is called, so the
                            // refresh runs after the new selection is set.
                            viewModel.getCommunityLiveData().value = it
                            viewModel.refresh(this@DoorOpenActivity)
                        }
                    }
                    .lifecycleOwner(this)
                materialDialog.show()
            }
        }

        binding.ivFaceKey.setDebouncedClickListener {
            ReportHelper.reportEvent("X12002016")
            ARouter.getInstance().build("/profile/go/faceKey").navigation()
        }
        binding.btnToggleQrcode.setDebouncedClickListener {
            viewModel.toggleQrcodeVisible()
        }
        binding.layoutElevator.button.setDebouncedClickListener {
            toggleElevatorList()
        }
        binding.ivQrcode.setDebouncedClickListener {
            viewModel.refreshQrcode()
        }
        binding.tvH5Page.setDebouncedClickListener {
            // 埋点-进入H5活动页
            ReportHelper.reportEvent("X12002012")
            "/h5-v1/act/pic-page?id=c66051d820901c35".resolveSchemeRouter().start()
        }
        binding.btnEnableNearby.setDebouncedClickListener {
            // Acts only when the discovery flag is exactly false; true or null does nothing.
            if (viewModel.getDiscoveryLiveData().value == false) {
                ReportManager.trackEventWithApplication("X12002015", mapOf("trigger_mode" to "click"))
                //埋点-开门页-其它按钮点击
                ReportManager.trackHomePageButtonClick(
                    "开启附近门禁",
                    "开门页",
                    1
                )
                viewModel.startQuickDiscoveryCheck(this, true)

            }
        }
        binding.tvSortMode.setDebouncedClickListener {
            ReportHelper.reportEvent("X12002011")
            viewModel.onSortButtonClick(this)
        }
        binding.ivBack.setDebouncedClickListener {
            finish()
            // The same fade transition is applied here and in onBackPressed, so both ways of
            // leaving the page look alike.
            overridePendingTransition(
                android.R.anim.fade_in,
                CommonR.anim.fade_out
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            android.R.anim.fade_in,
            CommonR.anim.fade_out
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_door_open, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shortcut item is consumed here and returns true. Every other item is passed to
        // super, and its result is returned unchanged after tracking.
        if (item.itemId == R.id.menu_create_shortcut) {
            createShortCut()
            ReportHelper.reportEvent("X12002013")
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            return true
        }
        return super.onOptionsItemSelected(item).apply {
            SensorsDataAutoTrackHelper.trackMenuItem(this@DoorOpenActivity, item)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        isResume = false
        // The tip is dismissed so it does not stay attached while the page is not in front.
        if (sortTipsPopup?.isShowing == true) {
            sortTipsPopup?.dismiss()
        }
        try {
            // The player is paused and rewound only when it is playing at pause time. Reading
            // isPlaying here also creates the lazy player if no sound has played yet.
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                mediaPlayer.seekTo(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        ReportManager.setPageEventProperties(pageName = "开门页", pageType = "功能页")
        // waitForShortcutResult runs on every resume but acts only while afterShortcutFlag is set,
        // for example when the page returns after the pin-shortcut prompt.
        viewModel.onResume(this)
        isResume = true
        waitForShortcutResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            mediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackPage(
            this,
            "App_Pageview_id_card"
        )
    }

    private fun waitForShortcutResult() {
        if (afterShortcutFlag) {
            // The loading dialog stays up during the one-second delay and is dismissed by
            // onShortcutResultCheck, but only if the page is still resumed at that point.
            showLoadingDialog()
            // 延迟1秒后检查快捷方式是否已创建
            binding.root.postDelayed({
                onShortcutResultCheck()
            }, 1000L)
        }
    }


    private fun showSortTipsIfNeeded() {
        if (DoorOpenConstants.shouldShowDoorOpenSortTips()) {
            // The popup is posted 100 ms later instead of being shown at once; showSortTipsPopup
            // uses tvSortMode's measured height for its offset.
            binding.root.postDelayed({
                showSortTipsPopup()
            }, 100)
        }
    }


    private fun showSortTipsPopup() {
        try {
            if (sortTipsPopup == null) {
                sortTipsPopup = DoorOpenSortTipsPopupWindow(this)
            }
            sortTipsPopup?.let { popup ->
                if (!popup.isShowing) {
                    Logger.error(getTAG(), "show DoorOpenSortTipsPopupWindow")
                    // showAsDropDown places the popup below the anchor. The negative y offset of
                    // the anchor height plus 12dp lifts the popup's top to 12dp above the anchor's
                    // top. For example, with a 40px-high anchor and 12dp equal to 36px, the offset
                    // is -76px, and the x offset shifts the popup 180dp to the left.
                    PopupWindowCompat.showAsDropDown(
                        popup,
                        binding.tvSortMode,
                        -SizeUtils.dp2px(180F),
                        -(binding.tvSortMode.height + SizeUtils.dp2px(12F)),
                        0
                    )
                    // 标记已显示
                    DoorOpenConstants.dismissDoorOpenSortTips()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建开门快捷方式
     */
    private fun createShortCut() {
        Logger.error(getTAG(), "createShortCut")
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            // If a pinned shortcut with the same id already exists, the user gets a toast and no
            // new request is made.
            val exist = ShortcutManagerCompat.getShortcuts(
                this,
                ShortcutManagerCompat.FLAG_MATCH_PINNED
            )
            if (exist.any { it.id == "doorOpen" }) {
                Logger.info(getTAG(), "快捷方式已存在")
                ToastUtil.showToastWithDetail("快捷方式已存在")
                return
            }

            // The fixed id "doorOpen" is also matched by the existence check above and by
            // onShortcutResultCheck.
            val builder = ShortcutInfoCompat.Builder(this, "doorOpen")
                .setIcon(IconCompat.createWithResource(this, CommonR.drawable.ic_door_open_shortcut))
                .setLongLived()
                .setShortLabel(getString(R.string.door_open_shortcut_short_label))
                .setLongLabel(getString(R.string.door_open_shortcut_long_label))
            // NEW_TASK plus CLEAR_TOP make the shortcut reuse an existing instance of this
            // activity in the task instead of stacking another on top.
            val intent = Intent(this, DoorOpenActivity::class.java)
                .apply {
                    putExtra("page_from", "short_cut")
                    action = Intent.ACTION_VIEW
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            val shortcutInfo = builder.setIntent(intent).build()

            val shortcut =
                ShortcutManagerCompat.requestPinShortcut(this, shortcutInfo, null)
            // A false result means the launcher refused the request, so the settings prompt is
            // shown immediately. A true result only means the request was handed over, which is
            // why the outcome is checked after the next resume.
            if (!shortcut) {
                Logger.error(getTAG(), "createShortCut failed")
                showNoPermissionTips()
            } else {
                // 结果在 onResume 中检查
                afterShortcutFlag = true
            }
        } else {
            ToastUtil.showToastWithDetail("当前手机系统不支持快捷方式")
        }
    }

    /**
     * 快捷方式创建失败提示
     */
    private fun showNoPermissionTips() {
        Logger.info(getTAG(), "showNoPermissionTips")
        val dialog = MaterialDialog(this)
            .message(text = "创建快捷方式需要开启权限，请去设置中开启权限")
            .positiveButton(text = "去设置") {
                try {
                    // Opens this app's system details page; if no activity can handle it, the
                    // catch logs the error and shows a failure toast.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:$packageName")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.warn(getTAG(), "快捷方式创建失败 ${e.message}")
                    ToastUtil.showToastWithDetail("快捷方式创建失败")
                }
            }
        dialog.show()
    }


    private fun onShortcutResultCheck() {
        // Clearing the flag first makes any later posted check a no-op until a new request sets
        // the flag again.
        if (isResume && afterShortcutFlag) {
            afterShortcutFlag = false
            dismissDialog()
            val success = ShortcutManagerCompat.getShortcuts(this, 4)
                .any { it.id == "doorOpen" }
            // The shortcut is listed by its id when pinning succeeded; otherwise the same settings
            // prompt as for a refused request is shown.
            if (success) {
                Logger.info(getTAG(), "快捷方式创建成功")
                ToastUtil.showToastWithDetail("快捷方式创建成功")
            } else {
                showNoPermissionTips()
            }
        }
    }


    /**
     * Toggle 电梯列表显示
     */
    private fun toggleElevatorList() {
        // The elevator loading LiveData serves as the toggle state here. True shows the list and
        // stores false; false or null hides the list and stores true.
        if (viewModel.getElevatorLoadingLiveData().value == true) {
            binding.layoutElevator.recyclerView.visibility = View.VISIBLE
            viewModel.getElevatorLoadingLiveData().value = false

        } else {
            binding.layoutElevator.recyclerView.visibility = View.GONE
            viewModel.getElevatorLoadingLiveData().value = true

        }
    }

    companion object
}
