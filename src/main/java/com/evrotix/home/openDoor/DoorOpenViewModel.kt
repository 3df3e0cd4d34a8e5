/*
 * Drives the door-open screen: it fetches access-device data, fills the device, elevator-floor and
 * drag adapters, and exposes page state through LiveData getters. A lifecycle pass goes init, then
 * onResume (status, request, QR refresh), then onPause (stop discovery, release the device
 * service, stop the countdown). request only loads while dataLoaded is false, and refresh clears
 * that flag to force a reload. Bluetooth discovery reports status codes to one callback that opens
 * the first found device and hands later finds to a multi-open callback. Two coroutine jobs run
 * timers: a QR-code countdown that refreshes the code when it reaches zero, and a 3-second
 * inactivity timer that posts an event.
 */
package com.evrotix.home.openDoor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.VibrateUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.report.ReportManager
import kotlin.jvm.internal.Ref
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.model.ElevatorFloorBean
import com.evrotix.home.openDoor.model.ElevatorRequest
import app.event.EventBus
import opendoor.AccessDeviceAdapter
import opendoor.AccessDeviceImageAdapter
import opendoor.ElevatorFloorAdapter
import qrcode.QrCodeUtils
import com.belberio.evrotix.R
import app.util.AppInfoUtil
import app.util.ToastUtil
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoorOpenViewModel : ViewModel() {

    companion object {
        private const val TAG = "DoorOpenViewModel"
    }

    /**
     * Both services are lazy, but communityInfo reads loginService during construction, so
     * loginService must stay declared above communityInfo or its delegate would not exist yet.
     */
    private val deviceService: IDeviceService by lazy { DeviceServiceInitializer() }
    private val loginService: ILoginService by lazy { LoginServiceInitializer() }

    /**
     * Set only after a successful request; while false, each onResume retries, so a failed load is
     * fetched again on the next resume.
     */
    private var dataLoaded = false
    private val communityInfo = MutableLiveData<CommunityInfo?>(loginService.getCurrCommunity())
    private val houseCount = MutableLiveData<Int?>(0)
    private val pageStatus = MutableLiveData<Int>(0)
    /**
     * Starts at -1. request sets 4 before loading, then 0, 1, -1, 2 or 3 depending on which branch
     * the result takes.
     */
    private val resultStatus = MutableLiveData<Int>(-1)

    private val loadingFlag = MutableLiveData<Boolean?>(false)

    private val sortModeFlag = MutableLiveData<Boolean>(false)
    private val qrcodeExpiredFlag = MutableLiveData<Boolean>(false)
    private val qrcodeVisibleFlag = MutableLiveData<Boolean>(false)
    private val qrcodeLoadingFlag = MutableLiveData<Boolean>(false)
    private val refreshingFlag = MutableLiveData<Boolean>(false)
    private val qrcodeBitmap = MutableLiveData<Bitmap?>(null)
    private val elevatorFloors = MutableLiveData<List<ElevatorFloorBean>?>()
    private val elevatorLoadingFlag = MutableLiveData<Boolean?>(false)
    /**
     * Length of one QR-code countdown; replaced by the server value on each successful request and
     * 60 when the response has no data.
     */
    private var watchDogSeconds: Int = 60
    private var watchDogJob: Job? = null
    private var inactiveJob: Job? = null
    /**
     * Filled from the response as getOpenDoorVoiceBroadcast() == 1 and passed to each device's
     * open call; true until the first load.
     */
    internal val pageReadyLiveData = MutableLiveData<Boolean>(true)
    /**
     * An empty or null floor list maps to null, not false, so observers see only true or null.
     */
    private val hasElevatorItems: LiveData<Boolean?> = elevatorFloors.map {
        if (it?.isNotEmpty() == true) {
            true
        } else {
            null
        }
    }
    private val autoOpenFlag = MutableLiveData<Boolean?>(false)
    private val discoveringFlag = MutableLiveData<Boolean>(false)
    /**
     * Cleared the first time auto-open fires and never set back in this class, so auto-open runs
     * at most once per ViewModel.
     */
    private var autoOpenPending = true

    internal val deviceAdapter: AccessDeviceImageAdapter by lazy {
        AccessDeviceImageAdapter().apply {
            // The isFastClick guard drops rapid repeat taps; open gets the context, the
            // pageReadyLiveData value (true when unset) and every remote-capable device in the
            // list.
            setOnItemClickListener { _, _, position ->
                if (AppInfoUtil.isFastClick()) return@setOnItemClickListener
                val bean = getItem(position)
                Logger.info(TAG, "click to open $bean")
                bean.open(
                    context,
                    pageReadyLiveData.value ?: true,
                    data.filter { it.supportsRemote() }
                )
                ReportHelper.reportEvent("X12002001")
            }
        }
    }
    private val elevatorFloorAdapter: ElevatorFloorAdapter by lazy {
        ElevatorFloorAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (AppInfoUtil.isFastClick()) return@setOnItemClickListener
                // Returns without a release request when the view at that position is not a
                // LottieAnimationView, so the animation and the release call always go together.
                val btn =
                    getViewByPosition(position, R.id.btn_open) as? LottieAnimationView
                        ?: return@setOnItemClickListener
                btn.playAnimation()
                val bean = getItem(position)
                Logger.info(TAG, "click to release $bean")
                getRelease(bean)
            }
        }
    }
    internal val dragAdapter: AccessDeviceAdapter by lazy(DragAdapterInitializer)
    private val countdownText = MutableLiveData("")

    /**
     * If the stored house list has no entry for the current community, a house refresh is
     * requested; a null list skips it. The found-device flow is collected in viewModelScope until
     * the ViewModel is cleared, so each extra init call starts one more collector.
     */
    fun init() {
        Logger.info(TAG, "init")
        val curCommunity = loginService.getCurrCommunity()
        val houseList = loginService.getHouseList(true)
        if (houseList?.none { it.authCommunityId == curCommunity?.communityId } == true) {
            Logger.info(TAG, "houseRefresh")
            loginService.houseRefresh()
        }
        viewModelScope.launch {
            deviceService.getFoundDeviceListFlow().collect(SelectionCollector(this@DoorOpenViewModel))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDeviceAdapterChanged() {
        deviceAdapter.notifyDataSetChanged()
    }

    /**
     * Resets every flag and the countdown before calling request; clearing dataLoaded is what lets
     * request pass its guard again.
     */
    fun refresh(context: Context) {
        Logger.e(TAG, "refresh")
        dataLoaded = false
        loadingFlag.value = false
        sortModeFlag.value = false
        qrcodeExpiredFlag.value = false
        qrcodeVisibleFlag.value = false
        qrcodeLoadingFlag.value = false
        refreshingFlag.value = false
        elevatorLoadingFlag.value = false
        qrcodeBitmap.value = null
        resetWatchDog()
        request(context)
    }

    fun onResume(context: Context) {
        Logger.info(TAG, "onResume")
        updateStatus()
        request(context)
        refreshQrcode()
    }

    /**
     * Stops discovery and releases the device service; the inactivity timer is left running and
     * can still post its event after pause.
     */
    fun onPause() {
        Logger.info(TAG, "onPause")
        discoveringFlag.value = false
        cancelDiscovery()
        deviceService.release()
        resetWatchDog()
    }

    /**
     * Runs only when the page state is normal and no load has succeeded yet. A missing network
     * only shows a toast; the request is still sent.
     */
    fun request(context: Context) {
        if (PageState.isNormalState(pageStatus.value) && !dataLoaded) {
            Logger.e(TAG, "request")
            viewModelScope.launch {
                // loading
                resultStatus.value = 4
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showToastWithDetail("网络不佳，请联网后刷新页面")
                }
                val res = withContext(Dispatchers.IO) {
                    requestAccessDeviceInfo()
                }
                // Result mapping: devices present gives 0, no devices gives -1 when the QR code is
                // shown and 1 otherwise, status off gives 2, and a failed call gives 3.
                if (res.isSuccess()) {
                    dataLoaded = true
                    if (res.data?.isStatusOn() == true) {
                        if (res.data?.getDevices()?.isNotEmpty() == true) {
                            resultStatus.value = 0
                            // Only devices that support some way of opening reach the adapter, so
                            // status 0 can still show an empty list.
                            deviceAdapter.setNewInstance(res.data?.getDevices()?.filter { it.supportsAnyOpen() }
                                ?.toMutableList())
                        } else {
                            resultStatus.value = if (res.data?.isShowQrcode() == true) {
                                -1
                            } else {
                                1
                            }
                            deviceAdapter.setNewInstance(mutableListOf())
                        }
                        elevatorFloors.value = res.data?.getElevatorFloors()
                        elevatorFloorAdapter.setNewInstance(res.data?.getElevatorFloors()?.toMutableList()
                            ?: mutableListOf())
                    } else {
                        deviceAdapter.setNewInstance(mutableListOf())
                        elevatorFloorAdapter.setNewInstance(mutableListOf())
                        elevatorFloors.value = null
                        resultStatus.value = 2
                    }
                    // These flags are set for both the on and off branches, from the same
                    // response.
                    loadingFlag.value = res.data?.isShowInputFace()
                    autoOpenFlag.value =
                        res.data?.getDevices()?.any { it.supportsRemote() } ?: false
                    qrcodeExpiredFlag.value = res.data?.isShowQrcode() ?: false
                    // For example 125 seconds gives a countdown starting at 2:04.
                    watchDogSeconds = res.data?.getQrcodePassValidSeconds() ?: 60
                    pageReadyLiveData.value = res.data?.getOpenDoorVoiceBroadcast() == 1
                    var autoOpen = true
                    // A new notice is marked read before its dialog shows, and auto-open is
                    // skipped here; the positive button gets a ConfirmDialogListener built with
                    // this ViewModel and context.
                    res.data?.getNotice()?.let { notice ->
                        if (notice.isNewNotice()) {
                            autoOpen = false
                            notice.saveReadNoticeId()
                            MaterialDialog(context).show {
                                title(text = notice.getTitle())
                                message(text = notice.getMessage())
                                positiveButton(R.string.door_open_notice_confirm, click = ConfirmDialogListener(this@DoorOpenViewModel, context))
                            }
                        }
                    }
                    if (autoOpen) {
                        autoOpenBluetooth(context)
                    }
                } else {
                    resultStatus.value = 3
                    deviceAdapter.setNewInstance(mutableListOf())
                }
            }
        }
    }

    /**
     * Turning off auto-open here keeps it from firing while the list is being reordered; the drag
     * adapter gets the current device list.
     */
    fun startSortMode() {
        Logger.e(TAG, "startSortMode")
        sortModeFlag.value = true
        autoOpenFlag.value = false
        VibrateUtils.vibrate(50L)
        dragAdapter.setList(deviceAdapter.data)
        dragAdapter.draggableModule.isDragEnabled = true
        dragAdapter.draggableModule.isDragOnLongPressEnabled = true
    }

    fun endSortMode(context: BaseActivity) {
        Logger.e(TAG, "endSortMode")
        viewModelScope.launch {
            // zip compares position by position up to the shorter list: [A,B,C] against [B,A,C]
            // differs at index 0, so the order is sent to the server.
            val hasChanged = deviceAdapter.data.zip(dragAdapter.data)
                .any { it.first.getDeviceId() != it.second.getDeviceId() }
            if (hasChanged) {
                VibrateUtils.vibrate(50L)
                context.showLoadingDialog()
                val res = withContext(Dispatchers.IO) {
                    requestEndSortMode()
                }
                context.dismissDialog()
                if (!res.isSuccess()) {
                    ToastUtil.showToastWithDetail(res.errorMessage())
                }
                sortModeFlag.value = false
                // After a save, both lists are emptied and refresh reloads from the server, so the
                // device list stays empty until that request finishes; a failed save still
                // reloads.
                deviceAdapter.setList(mutableListOf())
                dragAdapter.setNewInstance(mutableListOf())
                dragAdapter.draggableModule.isDragOnLongPressEnabled = false
                dragAdapter.draggableModule.isDragEnabled = false
                refresh(context)
            } else {
                Logger.e(TAG, "no sort change")
                sortModeFlag.value = false
                // startSortMode cleared auto-open, so with no change it is restored from the
                // devices still in the list.
                autoOpenFlag.value =
                    deviceAdapter.data.any { it.supportsRemote() }
                dragAdapter.setNewInstance(mutableListOf())
                dragAdapter.draggableModule.isDragOnLongPressEnabled = false
                dragAdapter.draggableModule.isDragEnabled = false
            }
        }
    }

    fun onSortButtonClick(context: BaseActivity) {
        // Any discovery in progress is cancelled before the mode switches, whichever way it goes.
        cancelDiscovery()
        if (sortModeFlag.value == true) {
            endSortMode(context)
        } else {
            startSortMode()
        }
    }

    fun updateStatus() {
        // 4 when not logged in
        val houseStatus = loginService.currentHouseStatus().takeIf {
            loginService.isLogin()
        } ?: 4
        pageStatus.value = when (houseStatus) {
            2 -> 1
            else -> houseStatus
        }
        communityInfo.value = loginService.getCurrCommunity()
        val houseList = loginService.getHouseList(true)
        houseCount.value = houseList?.size

        Logger.info(
            TAG,
            "updateStatus pageStatus:${PageState.getStateName(pageStatus.value)}" +
                    " countHouse:${houseCount.value.toString()}"
        )
    }

    /**
     * Status 1 and 3 get their own texts; every other state uses the default.
     */
    fun getStatusTextRes(@PageState pageStatus: Int): Int {
        return when (pageStatus) {
            1 -> R.string.door_open_status_house
            3 -> R.string.door_open_status_pending
            else -> R.string.door_open_status_default
        }
    }

    fun getPageTitleRes(@PageState pageStatus: Int): Int {
        return when (pageStatus) {
            1 -> R.string.door_open_page_title_house
            else -> R.string.door_open_page_title_default
        }
    }

    fun getQrcodeExpiredLiveData(): MutableLiveData<Boolean> = qrcodeExpiredFlag

    fun getQrcodeVisibleLiveData(): MutableLiveData<Boolean> = qrcodeVisibleFlag

    /**
     * Exposes refreshingFlag, which turns true when a QR-code request fails and false when a new
     * one starts.
     */
    fun getQrcodeLoadingLiveData(): MutableLiveData<Boolean> = refreshingFlag

    fun getQrcodeLoadingFlagLiveData(): MutableLiveData<Boolean> = qrcodeLoadingFlag

    fun getElevatorLoadingLiveData(): MutableLiveData<Boolean?> = elevatorLoadingFlag

    fun getQrcodeBitmapLiveData(): MutableLiveData<Bitmap?> = qrcodeBitmap

    fun getHasElevatorItemsLiveData(): LiveData<Boolean?> = hasElevatorItems

    fun getCountdownTextLiveData(): MutableLiveData<String> = countdownText

    fun getLoadingLiveData(): MutableLiveData<Boolean?> = loadingFlag

    fun getPageStatusLiveData(): MutableLiveData<Int> = pageStatus

    fun getDiscoveryLiveData(): MutableLiveData<Boolean> = discoveringFlag

    fun getSortModeLiveData(): MutableLiveData<Boolean> = sortModeFlag

    fun getAutoOpenLiveData(): MutableLiveData<Boolean?> = autoOpenFlag

    fun getCommunityLiveData(): MutableLiveData<CommunityInfo?> = communityInfo

    fun getHouseCountLiveData(): MutableLiveData<Int?> = houseCount

    fun getResultLiveData(): MutableLiveData<Int> = resultStatus

    /**
     * Showing the panel also asks for a new code; hiding it stops the countdown. refreshQrcode
     * still needs the expired flag to be true.
     */
    fun toggleQrcodeVisible() {
        if (qrcodeVisibleFlag.value == false) {
            qrcodeVisibleFlag.value = true
            refreshQrcode()
        } else {
            qrcodeVisibleFlag.value = false
            resetWatchDog()
        }
    }

    fun refreshQrcode() {
        // Returns unless both the expired and visible flags are true.
        if (qrcodeExpiredFlag.value == false || qrcodeVisibleFlag.value == false) return
        Logger.e(TAG, "refreshQrcode")
        viewModelScope.launch {
            qrcodeLoadingFlag.value = true
            refreshingFlag.value = false
            resetWatchDog()
            // Loading is shown and the old countdown is stopped for a second before the request
            // goes out.
            delay(1000)
            val res = withContext(Dispatchers.IO) {
                requestQrcode()
            }
            if (res.isSuccess()) {
                // On success the data becomes a 160dp QR bitmap and a fresh countdown starts; on
                // failure the retry flag is set and the message shown. Loading is cleared either
                // way.
                val bitmap = QrCodeUtils.create(res.data, SizeUtils.dp2px(160f))
                qrcodeBitmap.value = bitmap
                startQrcodeWatchDog()
            } else {
                refreshingFlag.value = true
                ToastUtil.showToastWithDetail(res.message)
            }
            qrcodeLoadingFlag.value = false
        }
    }

    /**
     * 18 random decimal digits, leading zeros allowed, for example "004917...", so the id always
     * has length 18.
     */
    fun generateRecordId(): String {
        return buildString {
            for (i in 1..18) {
                append(Random().nextInt(10))
            }
        }
    }

    fun startQuickDiscoveryCheck(context: Context, isUserClick: Boolean) {
        viewModelScope.launch {
            startQuickDiscoveryCheck(context, isUserClick, this@DoorOpenViewModel)
        }
    }

    /**
     * Only remote-capable devices are searched, and the first one supplies the community id for
     * timeout reports, which is null when there are none.
     */
    internal fun startQuickDiscoveryFromCompanion(
        context: Context,
        userClick: Boolean
    ) {
        val devices = deviceAdapter.data
            .filter { it.supportsRemote() }
            .map { it.toDeviceInfo() }
        val communityId = devices.getOrNull(0)?.communityId
        val startTime = System.currentTimeMillis()
        // These flags go to DoorOpenStepCallback and are only read in this method, so any change
        // to them comes from that callback.
        val isOpening = Ref.BooleanRef()
        val isOpened = Ref.BooleanRef()
        val recordId = generateRecordId()
        VibrateUtils.vibrate(50L)
        cancelDiscovery()
        Logger.info(TAG, "startQuickDiscovery $devices")
        deviceService.startDiscovery(devices, false) { s, list ->
            Logger.e(
                TAG,
                "${IDeviceService.describeStatus(s)} ${list ?: ""}"
            )
            when (s) {
                // discovery started
                11 -> {
                    discoveringFlag.value = true
                }

                // device found
                12 -> {
                    // The first found device is opened with the step callback; once opening has
                    // started and not finished, later finds go to MultiDoorOpenCallback. A found
                    // device missing from the adapter gives a null device info.
                    if (!isOpening.element) {
                        list?.getOrNull(0)?.let { device ->
                            Logger.info(TAG, "openDoor $device")
                            val deviceBleBean =
                                deviceAdapter.data.firstOrNull { device.deviceId == it.getDeviceId() }
                            deviceService.open(deviceBleBean?.toDeviceInfo(), DoorOpenStepCallback(isOpening, isOpened, this, deviceBleBean, startTime, device, recordId))
                        }
                    } else if (!isOpened.element) {
                        list?.getOrNull(0)?.let { device ->
                            Logger.info(TAG, "多开门 OpenDoor $userClick $device")
                            val deviceBleBean =
                                deviceAdapter.data.firstOrNull { device.deviceId == it.getDeviceId() }
                            deviceService.open(deviceBleBean?.toDeviceInfo(), MultiDoorOpenCallback(device, startTime, recordId))
                        }
                    }
                }

                13, 14 -> {
                    // The toast and timeout report appear only when no open has started; in every
                    // 13 or 14 case the inactivity timer starts.
                    if (!isOpening.element && !isOpened.element) {
                        Logger.info(TAG, "end Discovery")
                        discoveringFlag.value = false
                        when (s) {
                            13 -> {
                                ToastUtil.showToastRes(
                                    context,
                                    R.string.door_open_bt_timeout
                                )
                            }

                            14 -> {
                                ToastUtil.showToastRes(context, R.string.door_open_bt_error)
                            }
                        }
                        DoorOpenConstants.reportBtTimeout(
                            s,
                            startTime,
                            communityId,
                            recordId
                        )

                    } else if (isOpening.element) {
                        Logger.info(TAG, "the Door is Opening, wait...")
                    } else {
                        Logger.info(TAG, "the Door is Opened，end Discovery")
                    }
                    startInactiveWatch()
                }

                // Ends discovery quietly, with no toast or report, and starts the inactivity
                // timer.
                15 -> {
                    discoveringFlag.value = false
                    startInactiveWatch()
                }

                else -> {}
            }
        }
    }

    /**
     * Needs autoOpenFlag true, which request sets when any device supports remote open, and fires
     * only once per ViewModel; the report event is tagged with the trigger mode auto.
     */
    fun autoOpenBluetooth(context: Context) {
        if (autoOpenFlag.value == true) {
            if (autoOpenPending) {
                autoOpenPending = false
                Logger.info(TAG, "auto open bluetooth")
                ReportManager.trackEventWithApplication(
                    "X12002015",
                    mapOf(
                        "trigger_mode" to "auto",
                    )
                )
                startQuickDiscoveryCheck(context, true)
            }
        }
    }

    /**
     * Cancelling the job also stops a pending watchdog refresh; the countdown text is cleared at
     * once.
     */
    private fun resetWatchDog() {
        Logger.e(TAG, "resetWatchDog")
        watchDogJob?.cancel()
        watchDogJob = null
        countdownText.value = ""
    }

    private fun startQrcodeWatchDog() {
        Logger.e(TAG, "startQrcodeWatchDog")
        resetWatchDog()
        watchDogJob = viewModelScope.launch {
            // With 60 seconds the loop shows 0:59 down to 0:00, one step per second, 60 steps;
            // zero or negative values still show 0:00 once.
            for (i in maxOf(0, watchDogSeconds - 1) downTo 0) {
                val min = i / 60
                val second = i % 60
                countdownText.value = String.format(Locale.getDefault(), "%d:%02d", min, second)
                delay(1000L)
            }
            // Flags are checked again at the end because the panel may have been hidden during the
            // countdown.
            if (getQrcodeExpiredLiveData().value == true &&
                getQrcodeVisibleLiveData().value == true
            ) {
                Logger.e(TAG, "refreshQrcode by watchDog")
                refreshQrcode()
            }
        }
    }

    private fun getRelease(elevatorFloorBean: ElevatorFloorBean) {
        viewModelScope.launch {
            // The community id comes from the current LiveData value and may be null; the response
            // message is shown whether or not the release succeeded.
            val request = ElevatorRequest(
                communityInfo.value?.communityId,
                elevatorFloorBean.getFloorId()
            )
            val res = withContext(Dispatchers.IO) {
                requestRelease(request)
            }
            ToastUtil.showToastWithDetail(res.message)
        }
    }

    /**
     * All footers are removed first, so this method leaves at most one footer, and a null view
     * just clears them.
     */
    fun setFooterView(view: View?) {
        deviceAdapter.removeAllFooterView()
        view?.let { deviceAdapter.addFooterView(it) }
    }

    fun getDeviceAdapter() = deviceAdapter

    fun getElevatorAdapter() = elevatorFloorAdapter

    fun getDragAdapter() = dragAdapter

    fun showElevatorPermissionTip(view: View) {
        ToastUtil.showToastWithDetail("所在楼层电梯权限短暂释放，任何人可以到达您所在的楼层")
    }

    /**
     * Clears the found marker only on remote-capable devices that have it and refreshes just those
     * rows, not the whole list.
     */
    fun inactiveDiscovery() {
        Logger.info(TAG, "inactiveDiscovery")
        deviceAdapter.data.forEachIndexed { index, bean ->
            if (bean.supportsRemote() && bean.isBtFound()) {
                bean.setBtFound(false)
                deviceAdapter.notifyItemChanged(index)
            }
        }
    }

    fun cancelDiscovery() {
        deviceService.cancelDiscovery()
    }

    /**
     * Each call cancels the previous timer, so the event is posted only once, 3 seconds after the
     * last call; the job clears its own reference before sending.
     */
    private fun startInactiveWatch() {
        Logger.info(TAG, "startInactiveWatch")
        inactiveJob?.cancel()
        inactiveJob = viewModelScope.launch {
            delay(3000L)
            inactiveJob = null
            Logger.e(TAG, "inactiveWatch trigger")
            EventBus.send("device_discovery_inactive")
        }
    }
}
