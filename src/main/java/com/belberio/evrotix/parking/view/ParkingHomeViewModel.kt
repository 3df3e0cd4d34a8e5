/*
 * Drives the parking home screen: it loads a pay switch and a month-card entry config side by
 * side, and it pages parking cards into a list adapter with section headers. Card taps are routed
 * to dialogs, per-card handlers or the renew page, depending on card status. The adapter owns the
 * paging state, and every card request reads its page number and size from that state. The refresh
 * and loadMore paths both lead to the same request method, and refresh first calls resetLoading on
 * the adapter.
 */
package com.belberio.evrotix.parking.view

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.belberio.evrotix.parking.api.ParkingApi
import com.belberio.evrotix.parking.api.bean.ParkingMothCardModel
import com.belberio.evrotix.parking.utils.CardPayStatus
import com.belberio.evrotix.parking.utils.CardStatus
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.base.viewmodel.PageStatusViewModel
import com.belberio.lib.common.service.PaySwitchApi
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import app.parking.ui.ParkingCardAdapter
import app.parking.ui.ParkingCardItem
import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R

class ParkingHomeViewModel : PageStatusViewModel() {

    /**
     * Starts false, so the fee entry stays hidden until a switch request succeeds; a failed
     * request only logs and keeps the previous value.
     */
    val parkFeeSwitchLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The header menu's temporary-parking fee entry shows while the pay switch is on. */
    fun getWeekTextVisible(): LiveData<Boolean> = parkFeeSwitchLiveData

    /**
     * Stays unset until the entry-config request succeeds; a successful response with null data
     * stores null.
     */
    val monthCardLiveData: MutableLiveData<ParkingMothCardModel?> = MutableLiveData()

    /**
     * Starts as the resource title and is replaced by the response message when a successful card
     * request goes through the setPageResult callback.
     */
    val pageTitleLiveData: MutableLiveData<String> = MutableLiveData(ResourceUtils.getStringRes(R.string.parking_parking_home_title))

    /**
     * Lazy, so the listeners are wired once on first access; refresh, loadMore and the card
     * requests all touch this same instance.
     */
    val adapter: ParkingCardAdapter by lazy {
        ParkingCardAdapter().also {
            it.loadMoreModule.setOnLoadMoreListener { loadMore() }
            // Header items are built with a title only, so every action uses null-safe calls on
            // the model, and taps on items without a model do nothing.
            it.setOnItemChildClickListener { _, view, position ->
                val cardModel = it.getItem(position).model
                when (view.id) {
                    R.id.tipsIcon -> {
                        val context = view.context
                        MaterialDialog(context).show {
                            title(text = "温馨提示")
                            message(text = cardModel?.tips)
                            positiveButton(text = "我知道了")
                        }
                    }
                    R.id.plateManageButton -> {
                        cardModel?.handleRouter(cardModel.getPlateManageButton()?.code, view)
                    }
                    R.id.otherButton -> {
                        cardModel?.handleRouter(cardModel.getOtherButton()?.code, view)
                    }
                    R.id.popMenu -> {
                        cardModel?.handlePopMenus(view)
                    }
                }
            }
            // Only type-two cards with a non-null status react to a row tap; every other row tap
            // is ignored.
            it.setOnItemClickListener { _, _, position ->
                val cardModel = it.getItem(position).model
                if (cardModel != null && cardModel.isTypeTwo() && cardModel.cardStatus != null) {
                    when (cardModel.cardStatus) {
                        // These five statuses open the renew route with the RENEW_CARD pay type
                        // and the card id.
                        CardStatus.FOUR.status, CardStatus.SEVEN.status, CardStatus.THIRTEEN.status,
                        CardStatus.TWO.status, CardStatus.ONE.status -> {
                            //续费页面
                            ARouter
                                .getInstance()
                                .build("/park/go/renew/parking/card")
                                .with(Bundle().apply {
                                    putString("payType", CardPayStatus.RENEW_CARD.value)
                                    putString("monthCardId", cardModel.cardId)
                                })
                                .navigation()
                        }

                        // Cards in these statuses stay on the list page with no feedback.
                        CardStatus.SIXTEEN.status,
                        CardStatus.SEVENTEEN.status,
                        CardStatus.EIGHTEEN.status -> {
                            //这些状态不跳转
                        }
                        CardStatus.EIGHT.status -> {
                            ToastUtil.showLong(Utils.getApp().getString(R.string.parking_eight_status_tip))
                        }
                        CardStatus.TEN.status -> {
                            ToastUtil.showLong(Utils.getApp().getString(R.string.parking_ten_status_tip))
                        }
                        // This status uses the same route as renewal, with only the pay type
                        // changed to ADD_CARD.
                        CardStatus.ELEVEN.status -> {
                            //去购买页面
                            ARouter
                                .getInstance()
                                .build("/park/go/renew/parking/card")
                                .with(Bundle().apply {
                                    putString("payType", CardPayStatus.ADD_CARD.value)
                                    putString("monthCardId", cardModel.cardId)
                                })
                                .navigation()
                        }
                        else -> {
                            //其他状态：去续费页面
                            ARouter
                                .getInstance()
                                .build("/park/go/renew/parking/card")
                                .with(Bundle().apply {
                                    // Every status not listed above still opens the renew route,
                                    // with the OTHER pay type.
                                    putString("payType", CardPayStatus.OTHER.value)
                                    putString("monthCardId", cardModel.cardId)
                                })
                                .navigation()
                        }
                    }
                }
            }
        }
    }

    fun fetchParkFeeSwitchConfig() {
        viewModelScope.launch {
            // With no current community, an empty id is still sent to both requests.
            val currentCommunityId = loginService.getCurrCommunity()?.communityId ?: ""

            // Both requests start before either is awaited, so they run at the same time. Each one
            // turns a thrown error into an error result, so awaitAll does not throw and one
            // failure does not lose the other result.
            val parkConfig = async {
                withContext(Dispatchers.IO) {
                    try {
                        PaySwitchApi.api.fetchPaySwitch(currentCommunityId)
                    } catch (e: Throwable) {
                        Logger.logError("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
            }

            val enterConfig = async {
                withContext(Dispatchers.IO) {
                    try {
                        ParkingApi.parkingApi.fetchMonthCardEnterConfig(currentCommunityId)
                    } catch (e: Throwable) {
                        Logger.logError("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
            }

            // The results come back in list order, with index 0 for the switch and index 1 for the
            // entry config. Their shared result type is why the data is cast below.
            val results = listOf(parkConfig, enterConfig).awaitAll()
            val parkConfigResult = results[0]
            val enterConfigResult = results[1]

            //判断时候有看停车费的入口
            if (parkConfigResult.isSuccess()) {
                parkFeeSwitchLiveData.value = parkConfigResult.data as Boolean
            } else {
                Log.w("ParkingHomeViewModel", parkConfigResult.message ?: "")
            }

            //获取月卡信息
            if (enterConfigResult.isSuccess()) {
                monthCardLiveData.value = enterConfigResult.data as ParkingMothCardModel?
            } else {
                Log.w("ParkingHomeViewModel", enterConfigResult.message ?: "")
            }
        }
    }

    fun refresh() {
        Logger.e("ParkingHomeViewModel", "fresh")
        adapter.resetLoading()
        requestParkingCards()
    }

    /**
     * The page number and size are read from the adapter's pagingState when the IO block runs, so
     * refresh and loadMore differ only in what that state holds.
     */
    private fun requestParkingCards() {
        Logger.e("ParkingHomeViewModel", "request")
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    ParkingApi.parkingApi.fetchParkingCardPage(
                        adapter.pagingState.pageNum,
                        adapter.pagingState.pageSize
                    )
                } catch (e: Throwable) {
                    Logger.logError("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }

            // Clears the flag that refreshIfNeeded set before the request.
            errorVisible.value = false

            //使用adapter来维护分页状态
            if (result.isSuccess()) {
                // The status is set to 0 first; the callback passed to setPageResult later
                // overwrites it with 6.
                pageStatus.value = 0
                val layer1ParkingList = mutableListOf<ParkingCardItem>()
                var typeOneFlag = false
                var typeTwoFlag = false
                // A header is added before the first card of each type. For cards [A one, B one, C
                // two] the list becomes [产权车位卡, A, B, 租赁月卡, C]. The flags are local to each
                // request, so a later page repeats a header when it holds that type again. A
                // type-one card that comes after a type-two card lands under the 租赁月卡 header.
                result.data?.list?.forEach { cardModel ->
                    if (!typeOneFlag && cardModel.isTypeOne()) {
                        typeOneFlag = true
                        layer1ParkingList.add(ParkingCardItem(title = "产权车位卡"))
                    } else if (!typeTwoFlag && cardModel.isTypeTwo()) {
                        typeTwoFlag = true
                        layer1ParkingList.add(ParkingCardItem(title = "租赁月卡"))
                    }
                    layer1ParkingList.add(ParkingCardItem(cardModel))
                }
                // A null page list becomes an empty item list. The callback clears the adapter,
                // shows the response message as the title and sets status 6.
                adapter.setPageResult(result.data?.pages, layer1ParkingList) {
                    adapter.setNewInstance(mutableListOf())
                    pageTitleLiveData.setValue(result.message)
                    pageStatus.value = 6
                }
            } else {
                // On failure, an empty adapter is cleared and set to status 7. Otherwise the
                // loaded cards stay and only a toast shows the error.
                adapter.notifyEmptyState { isEmpty ->
                    if (isEmpty) {
                        adapter.setNewInstance(mutableListOf())
                        pageStatus.value = 7
                    } else {
                        ToastUtil.showLong(result.errorMessage())
                    }
                }
            }
        }
    }

    /**
     * This is the same request as refresh, without resetLoading, so it fetches whatever page the
     * adapter's paging state points to next.
     */
    fun loadMore() {
        Logger.e("ParkingHomeViewModel", "loadMore")
        requestParkingCards()
    }

    fun onRefresh() {
        Logger.e("ParkingHomeViewModel", "onRefresh")
        refreshIfNeeded()
    }

    fun refreshIfNeeded() {
        // Refreshes only while PageState reports a normal state, so pull-to-refresh is ignored in
        // other page states. errorVisible is set to true here and cleared once a response arrives.
        if (PageState.isNormalState(pageStatus.value)) {
            Logger.e("ParkingHomeViewModel", "refresh")
            errorVisible.value = true
            refresh()
        }
    }

    companion object
}
