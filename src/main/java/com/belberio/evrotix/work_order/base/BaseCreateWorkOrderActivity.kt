/*
 * Drives the shared part of a create page. initView resolves the community, filters the login's
 * houses and parking places to it, picks the starting entry and wires the address bar's picker. A
 * pick sets the selection, redraws the address, then calls the subclass's reloadData and then
 * loadData. loadData fetches that asset's night setting off the main thread and passes it to the
 * time helper. Subclasses supply the bindings and, if they want one, a time helper, and assetType
 * decides which list every step uses.
 */
package com.belberio.evrotix.work_order.base

import androidx.lifecycle.lifecycleScope
import app.binding.BaseUploadImagesBinding
import app.workorder.api.WorkOrderApi
import app.workorder.binding.InfoBarBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.work_order.layout.BookTimeHelper
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.constant.AssetsType
import com.belberio.lib.common.media.UploadImagesBean
import com.belberio.lib.common.media.UploadImagesViewModel
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

/**
 * The create pages' common part: the asset the order is for (a house or a parking place of the
 * current community, chosen in the address bar), the photo block, the booking time with the
 * community's night setting, and the work-order API.
 */
abstract class BaseCreateWorkOrderActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    /**
     * When null, initView falls back to the login's current community.
     */
    @Autowired(name = "community_id")
    @JvmField
    var communityId: String? = null

    /**
     * Preselects the house whose authHouseId matches, and no match starts at index 0.
     */
    @Autowired(name = "house_id")
    @JvmField
    var houseId: String? = null

    /** AssetsType value: 1 a house, 2 a parking place. */
    @Autowired(name = "assetType")
    @JvmField
    var assetType: Int = AssetsType.HOUSE.value

    val workOrderApi: WorkOrderApi = WorkOrderApi.holder

    private var houses: List<HouseInfo>? = null
    private var parkingPlaces: List<ParkingPlaceInfo>? = null
    /**
     * One index into whichever list the current mode uses, replaced on each pick.
     */
    private var selected = 0
    /**
     * Only stored here, and subclasses read and set it through the two accessors below.
     */
    private var nightReportShown = false

    /**
     * Built on first access, which calls getUploadImageView, so the subclass binding must exist by
     * then; initView touches it as its last step.
     */
    val uploadViewModel: UploadImagesViewModel by lazy {
        UploadImagesViewModel(this, UploadImagesBean(), getUploadImageView())
    }

    abstract fun getWorkOrderAddressView(): InfoBarBinding

    abstract fun getUploadImageView(): BaseUploadImagesBinding

    /**
     * Null skips the night setting entirely.
     */
    open fun getTimeHelper(): BookTimeHelper? = null

    /** Runs again when another asset is chosen. */
    open fun reloadData() {}

    /** Loads the chosen asset's night setting into the booking time. */
    fun loadData() {
        loadNightSettings()
    }

    /**
     * Any assetType other than AssetsType.HOUSE.value is not house mode, so every if/else in this
     * class then takes the parking branch.
     */
    fun isHouseMode(): Boolean = assetType == AssetsType.HOUSE.value

    fun isParkingMode(): Boolean = assetType == AssetsType.PARKING.value

    fun houseList(): List<HouseInfo>? = houses

    fun parkingList(): List<ParkingPlaceInfo>? = parkingPlaces

    fun selectedIndex(): Int = selected

    fun isNightReportShown(): Boolean = nightReportShown

    fun setNightReportShown(shown: Boolean) {
        nightReportShown = shown
    }

    override fun initView() {
        val login = ARouter.getInstance().navigation(ILoginService::class.java)
        val community = communityId ?: login.getCurrCommunity()?.communityId
        houses = login.getHouseList().filter { it.authCommunityId == community && it.hasAuthStatusTwo() }
        parkingPlaces = login.getParkingList().filter { it.communityId == community }
        // indexOfFirst gives -1 when no house matches or houseId is null, and maxOf turns that
        // into 0.
        selected = maxOf(0, houses!!.indexOfFirst { it.authHouseId == houseId })
        getWorkOrderAddressView().titleText.text = if (isHouseMode()) "报事房屋" else "报事车位"
        getWorkOrderAddressView().actionButton.setDebouncedClickListener {
            // Names are built the same way showAddress builds them, so the dialog's index maps
            // straight onto selected.
            val names = if (isHouseMode()) houses!!.map { it.authCommunityName + it.authHouseInfo }
            else parkingPlaces!!.map { it.communityName + it.parkingPlaceInfo.orEmpty() }
            MaterialDialog(this).show {
                listItems(items = names) { _, index, _ ->
                    selected = index
                    showAddress()
                    reloadData()
                    loadData()
                }
            }
        }
        // An empty list leaves the address text null.
        showAddress()
        uploadViewModel
    }

    override fun initData() {}

    private fun showAddress() {
        getWorkOrderAddressView().messageText.text = if (isHouseMode()) {
            houses?.getOrNull(selected)?.let { it.authCommunityName + it.authHouseInfo }
        } else {
            parkingPlaces?.getOrNull(selected)?.let { it.communityName + it.parkingPlaceInfo.orEmpty() }
        }
    }

    /** The community's night setting, when enabled, sets the booking hours and the night hint. */
    private fun loadNightSettings() {
        val helper = getTimeHelper() ?: return
        val community = if (isHouseMode()) houses?.getOrNull(selected)?.authCommunityId else parkingPlaces?.getOrNull(selected)?.communityId
        val asset = if (isHouseMode()) houses?.getOrNull(selected)?.authHouseId else parkingPlaces?.getOrNull(selected)?.parkingPlaceId
        // With no chosen asset, the helper gets its default view and no request is made.
        if (community == null || asset == null) {
            helper.updateView()
            return
        }
        // The request runs on IO and the view update on the main thread. lifecycleScope cancels it
        // when the activity is destroyed, and quick repeated picks can finish out of order.
        lifecycleScope.launch {
            val settings = withContext(Dispatchers.IO) {
                try {
                    workOrderApi.getNightSettings(community, assetType, asset).data
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    // Any failure counts as no setting, which gives the default view.
                    null
                }
            }
            // Only an enabled setting passes its hours and phone number, and a missing or disabled
            // one resets the helper to its default.
            if (settings?.isEnabled == true) helper.updateView(settings.startTime, settings.endTime, settings.telephone)
            else helper.updateView()
        }
    }
}
