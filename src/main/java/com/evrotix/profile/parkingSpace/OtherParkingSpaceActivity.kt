/*
 * Lists parking places from listOtherParkingPlaces and switches to a tapped one through
 * rememberParkingPlace. initView attaches the adapter and starts request, which fills the list or
 * shows an empty or error state. A tap on an item whose id differs from parkingPlaceId calls
 * switchParking, which returns RESULT_OK and finishes on success. Both calls run on the IO
 * dispatcher inside lifecycleScope.
 */
package com.evrotix.profile.parkingSpace

import profile.adapter.ParkingPlaceAdapter
import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.house.bean.SwitchParkingRequest
import profile.binding.ProfileCollapsingListPlainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.ToastUtil

@Route(path = "/parking_space/go/other")
class OtherParkingSpaceActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    override fun getToolbar(): Toolbar = binding.toolbar
    override fun initData() {}

    /**
     * Accessing adapter here is what first builds it, so parkingPlaceId must already be set when
     * this runs.
     */
    override fun initView() {
        binding.recyclerView.adapter = adapter
        reload()
    }

    private val binding by lazy {
        ProfileCollapsingListPlainBinding.inflate(layoutInflater)
    }
    override fun getAnchorView(): RecyclerView = binding.recyclerView
    override fun getLayoutViews(): CoordinatorLayout = binding.root

    /* Data */
    private val adapter by lazy {
        ParkingPlaceAdapter().apply {
            setCurrentParkingPlaceId(parkingPlaceId)
            setOnItemChildClickListener { _, _, position ->
                val item = data.getOrNull(position)
                // Tapping the item that is already current does nothing, and a null item id is
                // sent as an empty string.
                if (item != null && item.parkingPlaceId != parkingPlaceId) {
                    switchParking(item.parkingPlaceId.orEmpty())
                }
            }
        }
    }

    /**
     * Set from the ParkingPlaceId extra by the generated injector, and stays empty if that extra
     * is absent.
     */
    @JvmField
    @Autowired(name = "ParkingPlaceId")
    var parkingPlaceId: String = ""

    fun reload() {
        request()
    }

    private fun request() {
        Logger.info(TAG, "request")
        lifecycleScope.launch {
            showLoadingView()
            // Failures are turned into an error result instead of being thrown
            val resource = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.listOtherParkingPlaces()
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // Runs on every outcome, since the call above cannot throw past its catch.
            hideStateView()
            if (resource.isSuccess()) {
                // A successful but null or empty list shows the empty state, and the adapter is
                // not updated in that case.
                if (resource.data.isNullOrEmpty()) {
                    stateViewController()
                        .setIcon(R.drawable.ic_state_empty)
                        .setMessage(ProfileStringRes.emptyParkingSpaces).resetState()
                } else {
                    adapter.setList(resource.data)
                }
            } else {
                Logger.error(TAG, resource.message)
                // The retry action repeats the whole request, loading view included.
                showErrorView(resource.message.orEmpty()) {
                    reload()
                }
            }
        }
    }

    fun switchParking(parkingPlaceId: String) {
        lifecycleScope.launch {
            showLoadingDialog()
            val resource = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.rememberParkingPlace(
                        body = SwitchParkingRequest(parkingPlaceId = parkingPlaceId)
                    )
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // Reached on both success and failure because the catch converts exceptions into a
            // result.
            dismissDialog()

            if (resource.isSuccess()) {
                // The launching screen receives RESULT_OK; on failure the activity stays open so
                // the user can pick again.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtil.showToastWithDetail(resource.message)
                Logger.error(TAG, resource.message)
            }
        }
    }
}
