/*
 * Shows the customers who share the current user's parking place and lets the user remove one of
 * them. initView attaches the adapter and calls refresh, which runs request: it loads the place on
 * the IO dispatcher, shows the place text, lists the authorized customers and stores two ids.
 * deleteCustomer sends those stored ids with the chosen customer id, then reloads the list.
 * Network exceptions become failed results, so every outcome is handled on the main thread.
 */
package com.evrotix.profile.parkingSpace

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.profile.R
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.house.bean.RemoveCustomerRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.adapter.ParkingCustomerAdapter
import profile.binding.CollapsingListWithTextBinding
import app.util.ToastUtil
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

/**
 * 停车位管理
 *
 */
@Route(path = "/parking_space/go/edit")
class EditParkingSpaceActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    private val viewBinding by lazy {
        CollapsingListWithTextBinding.inflate(layoutInflater)
    }

    /**
     * Holds the place's communityId, while buildingId holds its parkingPlaceId. Both stay null
     * until a load returns at least one authorized customer, and deleteCustomer passes them in
     * this order.
     */
    private var placeId: String? = null
    private var buildingId: String? = null

    private val adapter by lazy {
        ParkingCustomerAdapter().apply {
            // Tapping a child view of a row opens a confirmation dialog. Only the positive button
            // calls deleteCustomer with that row's custId; the negative button just closes the
            // dialog.
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                MaterialDialog(this@EditParkingSpaceActivity).show {
                    title(text = "提示")
                    message(text = "是否移除“${item.displayName}”？")
                    negativeButton(text = "不允许")
                    positiveButton(text = "允许") {
                        deleteCustomer(item.custId)
                    }
                }
            }
        }
    }

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root
    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun initData() {
    }

    override fun initView() {
        viewBinding.recyclerView.adapter = this.adapter
        refresh()
    }

    fun refresh() {
        request()
    }

    private fun request() {
        Logger.info(TAG, "request")
        lifecycleScope.launch {
            showLoadingView()
            // Catching Throwable and converting it with ApiException.from gives one ResponseResult
            // type, so the branch below handles server errors and transport failures alike.
            val result: ResponseResult<ParkingPlaceInfo?> = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.getCurrentParkingPlace()
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            hideStateView()
            if (result.isSuccess) {
                val data = result.data
                viewBinding.empty.text = data?.parkingPlaceInfo
                val dataList =
                    data?.customerInfos?.filter { it.isAuthorizedCustomer(data.authType) }
                // When the list is null or empty, the stored ids are left unchanged and the state
                // view shows the no-shared-user hint instead.
                if (dataList?.isNotEmpty() == true) {
                    placeId = data?.communityId
                    buildingId = data?.parkingPlaceId
                    adapter.setList(dataList)
                } else {
                    stateViewController()
                        .setMessage(R.string.profile_parking_space_no_share_user_hint)
                        .resetState()
                }
            } else {
                Logger.warn(TAG, result.message)
                // The retry action calls refresh, which runs request again.
                showErrorView(result.message.orEmpty()) {
                    refresh()
                }
            }
        }
    }

    private fun deleteCustomer(custId: String?) {
        lifecycleScope.launch {
            showLoadingDialog()
            val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance
                        .removeCustomer(RemoveCustomerRequest(placeId, buildingId, custId))
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            dismissDialog()
            if (result.isSuccess) {
                refresh()
                // RESULT_OK tells the caller that a customer was removed. refresh only launches a
                // new coroutine, so this line does not wait for the reload to finish.
                setResult(Activity.RESULT_OK)
            } else {
                ToastUtil.showToastWithDetail(result.message)
                Logger.warn(TAG, result.message)
            }
        }
    }
}
