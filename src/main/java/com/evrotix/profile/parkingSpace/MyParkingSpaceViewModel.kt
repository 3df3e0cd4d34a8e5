/*
 * Loads the current parking place and its customers for a screen and exposes the result through
 * LiveData. reload resets the counters and flags and shows loading, then request fetches on the IO
 * dispatcher and turns any thrown error into a failed result. Back on the main thread, it either
 * fills the adapter and fields or sets an error status.
 */
package com.evrotix.profile.parkingSpace

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.profile.house.api.HouseApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.adapter.ParkingCustomerAdapter

class MyParkingSpaceViewModel : ViewModel() {


    /**
     * Set to 0 when customers are shown, 6 when the place or its customer list is null or empty,
     * and 7 when the request fails.
     */
    val status = MutableLiveData(0)
    val loading = MutableLiveData(false)

    val adapter by lazy {
        ParkingCustomerAdapter()
    }
    val title = MutableLiveData("")
    /**
     * Replaced only on a success with customers, so an empty or failed load keeps the previous
     * value.
     */
    var placeInfo: ParkingPlaceInfo? = null

    val count = MutableLiveData(0)
    val canEdit = MutableLiveData(false)
    val canDelete = MutableLiveData(false)


    fun onRefresh() {
        Logger.e("MyParkingSpaceViewModel", "onRefresh")
        reload()
    }

    fun reload() {
        // These setValue calls must run on the main thread, so reload and onRefresh must be called
        // from it.
        loading.setValue(true)
        count.setValue(0)
        canEdit.setValue(false)
        canDelete.setValue(false)
        request()
    }


    fun setFooter(view: View?) {
        // A null view clears every footer rather than one.
        if (view != null) {
            adapter.setFooterView(view)
        } else {
            adapter.removeAllFooterView()
        }
    }

    fun setHeader(view: View?) {
        if (view != null) {
            adapter.setHeaderView(view)
        } else {
            adapter.removeAllHeaderView()
        }
    }

    private fun request() {
        Logger.e("MyParkingSpaceViewModel", "request")
        viewModelScope.launch {
            val data: ResponseResult<ParkingPlaceInfo?> = withContext(Dispatchers.IO) {
                try {
                    val service = HouseApiService.instance
                    service.getCurrentParkingPlace()
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // Cleared before either branch runs, so loading ends on success, on empty data and on
            // failure.
            loading.setValue(false)
            if (data.isSuccess) {
                // The adapter list and title are not cleared here, so count, canEdit and canDelete
                // keep the zero and false values set by reload.
                if (data.data == null || data.data?.customerInfos.isNullOrEmpty()) {
                    status.setValue(6)
                } else {
                    status.setValue(0)
                    adapter.setList(data.data?.customerInfos)
                    placeInfo = data.data
                    title.setValue(data.data?.parkingPlaceInfo)
                    count.setValue(data.data?.total)
                    canEdit.setValue(data.data?.isAuthorizedOwner)
                    canDelete.setValue(data.data?.hasAuthorizedCustomer())
                }
            } else {
                Logger.error("MyParkingSpaceViewModel", data.message)
                status.setValue(7)
            }
        }
    }

    fun onDestroyed() {

    }

    companion object {

    }

}
