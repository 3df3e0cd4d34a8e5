/*
 * Loads one visitor invite by id through VisitorApi and publishes it as LiveData. From that card
 * it derives whether the invite is unvisited and whether a parking-fee pay action should show.
 * init must run first, because refresh, payment and cancellation all send inviteId. After a
 * successful detail load, the parking-fee switch is fetched for the card's community and
 * payVisible is recomputed. Each network call runs on Dispatchers.IO, turns any thrown error into
 * a failed response through ApiException, and updates LiveData back in viewModelScope.
 */
package com.evrotix.home.view.visitor

import android.app.Dialog
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.VisitorApi

import com.belberio.lib.base.router.buildRouter
import com.belberio.lib.common.service.ParkingFeeService
import com.belberio.lib.common.view.dialog.CenterDialogConfig
import com.belberio.lib.common.view.dialog.SimpleCenterDialog
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.bean.VisitCancelRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeRequestModel
import com.evrotix.home.model.community.InviteCardItemModel

import event.AppEvents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import res.R

import utils.ToastUtil

class VisitorInviteDetailViewModel : ViewModel() {

    val payVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val unvisited: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * refresh sets 5 while loading and 7 on failure, and onParkingFeePay sets 8; each path writes
     * 0 once its response arrives, so a failed refresh ends at 7.
     */
    val loadingState: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Stays false until fetchParkFeeSwitch succeeds, and a null payload also counts as false, so
     * payVisible stays false before the switch is known.
     */
    var parkingFeeSwitch = false

    var inviteId: String? = null
        /**
         * Only init writes this; a null id is kept, and the payment and cancel requests then send
         * an empty string.
         */
        private set

    val inviteCard = MutableLiveData<InviteCardItemModel?>(null)

    fun init(id: String?) {
        Logger.info("VisitorInviteDetailViewModel", "init")
        this.inviteId = id
    }

    fun refresh() {
        viewModelScope.launch {
            loadingState.value = 5
            val response = withContext(Dispatchers.IO) {
                try {
                    VisitorApi.get().visitorDetail(inviteId)
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            loadingState.value = 0
            if (response.isSuccess()) {
                setInviteCard(response.getData())
                // fetchParkFeeSwitch returns at once and finishes later, so the following
                // refreshPayState uses the previous switch value and the fetch recomputes
                // payVisible again when it succeeds.
                fetchParkFeeSwitch()
                refreshPayState()
            } else {
                loadingState.value = 7
                Logger.error("VisitorInviteDetailViewModel", "visitorDetail fail:${response.getCode()}")
            }
        }
    }

    /**
     * Recomputes only unvisited; payVisible changes only when refreshPayState runs, as refresh and
     * fetchParkFeeSwitch do.
     */
    fun setInviteCard(card: InviteCardItemModel?) {
        Logger.info("VisitorInviteDetailViewModel", "setData $card")
        inviteCard.value = card
        refreshUnvisitState()
    }

    fun fetchParkFeeSwitch() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    // Without a card the switch is requested for an empty community id.
                    ParkingFeeService.get().getParkFeeSwitch(inviteCard.value?.getCommunityId() ?: "")
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (response.isSuccess()) {
                parkingFeeSwitch = response.getData() ?: false
                refreshPayState()
            } else {
                Logger.warn("VisitorInviteDetailViewModel", response.getErrorDetail())
            }
        }
    }

    private fun refreshUnvisitState() {
        val card = inviteCard.value
        // A null card counts as not unvisited.
        unvisited.value = card != null && card.getVisitState() == VisitState.UNVISITED
    }

    private fun refreshPayState() {
        // The == true comparison makes a null card give false; for example, a switch of true with
        // no card hides the pay action.
        payVisible.value = parkingFeeSwitch && inviteCard.value?.canPayParkingFee() == true
    }

    fun onParkingFeePay(v: View) {
        // Set before the coroutine starts so the indicator shows at once; both result branches
        // reset it to 0.
        loadingState.value = 8
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    VisitorApi.get().queryCarFee(VisitQueryCarFeeRequestModel(inviteId ?: ""))
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (response.isSuccess()) {
                loadingState.value = 0
                // The router starts only for a non-empty pay URL, and nothing happens when
                // buildRouter returns null.
                if (!TextUtils.isEmpty(response.getData()?.getPayUrl())) {
                    response.getData()?.getPayUrl()?.let { bean ->
                        buildRouter(bean)?.start()
                    }
                }
            } else {
                loadingState.value = 0
                ToastUtil.show(response.getMessage())
            }
        }
    }

    fun cancelInvite(v: View) {
        val card = inviteCard.value
        // A null card, or one that is not an invite letter, gets the second label.
        val desc = if (card != null && card.isInviteLetter()) "邀请函" else "通行条"
        val value = SimpleCenterDialog(v.context)
        val msg = CenterDialogConfig(
            v.resources.getString(R.string.cancel_invite_title),
            "取消邀请后此${desc}将作废",
            "取消",
            "确认取消"
        )
        // The first callback only dismisses. The second starts the cancel request and dismisses
        // right away, without waiting for the result, because launch returns immediately.
        value.setup(
            msg,
            Dialog::dismiss,
            { dialog ->
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        try {
                            VisitorApi.get().cancelVisit(VisitCancelRequestModel(inviteId ?: ""))
                        } catch (e: Throwable) {
                            Logger.exception("apiCall", "request error", e)
                            ApiException.from(e).toResponseResult()
                        }
                    }
                    if (result.isSuccess()) {
                        ToastUtil.show("取消成功")
                        // The list-update event is posted before refresh reloads this detail, so
                        // both views pick up the cancelled state.
                        AppEvents.post("invite_card_list_update")
                        refresh()
                    } else {
                        ToastUtil.show(result.getMessage())
                    }
                }
                dialog.dismiss()
            }
        )
        value.show()
    }

    companion object
}
