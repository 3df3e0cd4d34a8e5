/*
 * Backs a screen listing the licence plates bound to one parking card. The card is held in
 * cardModelData, and every request reads its ids from there. The flow is: initWithCard stores the
 * card and loads the park's service rule into rule; refresh then fetches the card detail and fills
 * the adapter; a delete, confirmed by dialog, calls the API and refreshes again. hasMoreData
 * compares the card's rule limit with the plate count, so it depends on requestRule having
 * finished first; until then rule is null.
 */
package com.belberio.evrotix.parking.view.licence

import app.parking.ui.ParkingLicenceAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.belberio.evrotix.parking.api.ParkingApi
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import com.belberio.evrotix.parking.api.bean.ParkingRuleItem
import com.belberio.evrotix.parking.api.bean.request.UpdateParkingPlate
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.base.viewmodel.PageStatusViewModel
import com.belberio.lib.common.utils.colorRes
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtil
import com.belberio.evrotix.R

class ParkingLicenceViewModel : PageStatusViewModel() {
    /**
     * The click handlers read cardModelData at click time, so the dialog text and the navigation
     * extras always reflect the card currently loaded.
     */
    val adapter: ParkingLicenceAdapter by lazy {
        ParkingLicenceAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                val model = getItem(position)
                when (view.id) {
                    R.id.tv_delete -> {
                        ReportManager.EventTracker.trackEvent(view.context, "X04003004")

                        MaterialDialog(view.context).show {
                            title(text = "提示")
                            // The message highlights the plate in the primary colour and picks its
                            // wording from isTypeOne, with one phrase for a property space and
                            // another for a rented monthly card.
                            val message = SpanUtils()
                                .append("删除车牌").apply {
                                    append("【${model.plate}】").setForegroundColor(R.color.parking_colorPrimary.colorRes)
                                }
                                .append("后，该车牌将从")
                                .append(if (cardModelData.value?.isTypeOne() == true) "产权车位" else "租赁月卡")
                                .append(" ${cardModelData.value?.name ?: ""} 中删除，该车辆将无法以")
                                .append(if (cardModelData.value?.isTypeOne() == true) "产权车辆" else "月卡")
                                .append("身份进入").create()
                            message(text = message)
                            positiveButton(text = "确 认") {
                                // Deletion runs only from the positive button; cancelling just
                                // closes the dialog.
                                deleteParkingCard(model)
                            }
                            negativeButton(text = "取 消")
                        }
                    }
                    R.id.tv_renew_parking_licence -> {
                        ReportManager.EventTracker.trackEvent(view.context, "X04003003")

                        // Both the current card and the clicked plate item are passed to the
                        // add-licence route as serializable extras.
                        ARouter.getInstance().build("/park/go/license/add")
					.withSerializable("ParkingListCardModel", cardModelData.value)
					.withSerializable("ParkingLicenceItem", model)
					.navigation()
                    }
                }
            }
        }
    }

    /**
     * Written asynchronously by requestRule and read by request when computing hasMoreData.
     */
    var rule: ParkingRuleItem? = null

    val cardModelData = MutableLiveData<ParkingCardModel?>(null)

    /**
     * True when the card still has room for more plates under the rule limit.
     */
    val hasMoreData = MutableLiveData(false)

    private fun reloadData() {
        Logger.e(TAG, "fresh")
        request()
    }

    private fun request() {
        Logger.e(TAG, "request")
        viewModelScope.launch {
            // the call runs on the IO dispatcher; any failure is turned into an error result
            val result: ResponseResult<ParkingCardModel> = withContext(Dispatchers.IO) {
                try {
                    ParkingApi.parkingApi.fetchDetailWithPlate(cardModelData.value?.cardId.orEmpty())
                } catch (e: Throwable) {
                    Logger.w("apiCall", "request error", e)
                    ApiException.handle(e).toResponseResult()
                }
            }

            // Clears the flag that refresh set before reloading, then resets the page status
            // whatever the outcome.
            errorVisible.value = false
            pageStatus.value = 0
            if (result.isSuccess) {
                result.data?.let {
                    // The fetched card is marked read-only before it replaces the current value.
                    it.readOnly = true
                    cardModelData.value = it
                }
                // Replaces the whole list; when the response has no plate list, the adapter
                // receives null.
                adapter.setNewInstance(result.data?.plateList?.toMutableList())
                // Example: a rule limit of 3 and 2 returned plates gives true, while 3 plates
                // gives false; a missing card counts as a limit of 0.
                hasMoreData.value = (cardModelData.value?.getRuleLimit(rule) ?: 0) > (result.data?.plateList?.size ?: 0)
            } else {
                // On failure the adapter keeps the list it already had.
                pageStatus.value = 7
            }
        }
    }

    private fun requestRule() {
        Logger.e(TAG, "requestRule")
        viewModelScope.launch {
            val result: ResponseResult<ParkingRuleItem> = withContext(Dispatchers.IO) {
                try {
                    ParkingApi.parkingApi.fetchParkServiceRule(cardModelData.value?.parkId.orEmpty())
                } catch (e: Throwable) {
                    Logger.w("apiCall", "request error", e)
                    ApiException.handle(e).toResponseResult()
                }
            }
            // A failed rule request is only logged, and rule keeps its earlier value.
            if (result.isSuccess) {
                rule = result.data
            } else {
                Logger.i(TAG, result.errorMessage())
            }
        }
    }

    fun deleteParkingCard(item: ParkingLicenceItem) {
        viewModelScope.launch {
            // Status 8 is held during the call and reset to 0 afterwards, on both success and
            // failure.
            pageStatus.value = 8
            val result: ResponseResult<ParkingLicenceItem?> = withContext(Dispatchers.IO) {
                try {
                    // Sends the card id with a one-element list holding the plate, or null for the
                    // list when the item has no plate.
                    ParkingApi.parkingApi.updateParkingPlate(UpdateParkingPlate(cardModelData.value?.cardId, item.plate?.let { listOf(it) }))
                } catch (e: Throwable) {
                    Logger.w("apiCall", "request error", e)
                    ApiException.handle(e).toResponseResult()
                }
            }
            pageStatus.value = 0
            if (result.isSuccess) {
                // refresh reloads only in a normal page state, which the reset above provides; the
                // event then asks other listeners to refresh their card lists.
                refresh()
                ToastUtil.showToastWithDetail("删除成功")
                EventBus.send("parking_card_list_refresh")
            } else {
                ToastUtil.showToastWithDetail(result.message)
            }
        }
    }

    /**
     * Does not load the plates itself; a later refresh or onRefresh call is needed for that.
     */
    fun initWithCard(cardModel: ParkingCardModel?) {
        Logger.e(TAG, "init")
        super.initPageStatus()
        cardModelData.value = cardModel

        // Runs after the card is stored because the rule request reads parkId from cardModelData.
        requestRule()
    }

    fun onRefresh() {
        Logger.e(TAG, "onRefresh")
        refresh()
    }

    fun refresh() {
        Logger.e(TAG, "refresh")
        // The reload is skipped unless the page is in a normal state. errorVisible is set to true
        // here, and request clears it once its response arrives.
        if (PageState.HELPER.isNormalState(pageStatus.value)) {
            Logger.e(TAG, "refresh")
            errorVisible.value = true
            reloadData()
        }
    }

    companion object {
        private const val TAG = "ParkingLicenceViewModel"
    }
}
