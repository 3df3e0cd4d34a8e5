/*
 * Backs a visitor invite detail screen. refresh loads the invite card off the main thread, stores
 * it in inviteCard and unvisited, then fetches the organization's parking-fee switch. payEnabled
 * is recomputed whenever the card or the cached switch changes. Cancelling goes through a confirm
 * dialog, then broadcasts a list-update event and reloads; paying requests a pay link and opens
 * it. initInviteId should come first, since the load, cancel and pay requests all send inviteId,
 * and every network call turns thrown errors into a failed ResponseResult instead of letting them
 * propagate.
 */
package com.evrotix.home.view.viewModel

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.service.PaySwitchApi
import com.belberio.lib.common.view.dialog.SimpleCenterDialog
import com.belberio.lib.common.view.dialog.SimpleCenterDialogConfig
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.bean.VisitCancelRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeResultModel
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.visitor.VisitState
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R
import app.util.ToastUtil
import app.remote.CustomerVisitorApi

class VisitorInviteDetailViewModel() : ViewModel() {

    /**
     * 当前访客邀请ID
     */
    var inviteId: String? = null
        private set

    /**
     * Starts false and is written only by refreshPayEnabled, so it always reflects the last
     * computed combination of switch and card.
     */
    val payEnabled = MutableLiveData(false)

    /**
     * 停车费开关，缓存
     */
    var parkFeeSwitch: Boolean = false

    /**
     * 根据停车费开关和卡片数据刷新payEnabled
     */
    private fun refreshPayEnabled() {
        // Both inputs must hold: a switch of true with a null card, or with isPayable false or
        // null, yields false.
        val isEnable =
            parkFeeSwitch && inviteCard.value?.isPayable == true
        payEnabled.value = isEnable
    }


    /**
     * 是否是未到访状态
     */
    val unvisited = MutableLiveData(false)

    /**
     * 加载状态
     */
    val loadingState = MutableLiveData(0)

    /**
     * 访客邀请id
     */
    fun initInviteId(id: String?) {
        Logger.info(TAG, "init")
        this.inviteId = id
    }

    /**
     * 刷新页面
     */
    fun refresh() {
        viewModelScope.launch {
            // The state is set to 5 before the request, reset to 0 once it returns, and set to 7
            // only on failure.
            loadingState.value = 5
            val result: ResponseResult<InviteCardItemModel> = withContext(Dispatchers.IO) {
                try {
                    // Errors are caught inside the IO block, so the coroutine always receives a
                    // result and never fails.
                    CustomerVisitorApi.api.getVisitorClientInfo(inviteId ?: "")
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            loadingState.value = 0
            if (result.isSuccess()) {
                setInviteCard(result.data)
                // The switch fetch runs in its own coroutine and reads orgId from the card just
                // stored, so the next line first uses the previously cached switch; payEnabled is
                // recomputed again when the switch result arrives.
                fetchParkFeeSwitch()
                refreshPayEnabled()
            } else {
                loadingState.value = 7
                Logger.error(TAG, "visitorDetail fail:${result.code}")
            }
        }
    }

    /**
     * 初始化卡片数据
     */
    fun setInviteCard(inviteCard: InviteCardItemModel?) {
        Logger.info(TAG, "setData $inviteCard")
        this.inviteCard.value = inviteCard
        // A null card or any state other than the unvisited value gives false.
        this.unvisited.value =
            (inviteCard?.states == VisitState.UNVISITED.value)
    }

    val inviteCard = MutableLiveData<InviteCardItemModel?>(null)

    /**
     * 取消访客邀请
     */
    fun onCancelInviteClick(view: View) {
        SimpleCenterDialog(view.context).apply {
            // The dialog text names the card kind according to isFriendGuest.
            val cardType = if (inviteCard.value?.isFriendGuest == true) "邀请函" else "通行条"
            processConfig(
                SimpleCenterDialogConfig(
                    view.resources.getString(R.string.visitor_cancel_title),
                    "取消邀请后此${cardType}将作废",
                    "取消",
                    "确认取消"
                ), {
                    dismiss()
                }, {
                    // The request runs in viewModelScope rather than the dialog, so it continues
                    // after the dismiss below, which runs immediately without waiting for the
                    // result.
                    viewModelScope.launch {
                        val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                            try {
                                CustomerVisitorApi.api.cancelVisitorInvite(
                                    VisitCancelRequestModel(
                                        visitorRecordId = this@VisitorInviteDetailViewModel.inviteId ?: ""
                                    )
                                )
                            } catch (e: Throwable) {
                                Logger.exception("apiCall", "request error", e)
                                ApiException.from(e).toResponseResult()
                            }
                        }
                        if (result.isSuccess()) {
                            ToastUtil.showToastWithDetail("取消成功")
                            // 通知邀访客邀请列表刷新
                            EventBus.send("invite_card_list_update")
                            // 刷新界面
                            refresh()
                        } else {
                            ToastUtil.showToastWithDetail(result.errorMessage())
                        }
                    }
                    dismiss()
                }
            )
        }.show()
    }

    /**
     * 缴费
     */
    fun onParkingFeePay(view: View) {
        // Set before launching; both result branches reset it to 0, so it never stays set after
        // the call returns.
        loadingState.value = 8
        viewModelScope.launch {
            val result: ResponseResult<VisitQueryCarFeeResultModel> = withContext(Dispatchers.IO) {
                try {
                    CustomerVisitorApi.api
                        .payParkingFee(VisitQueryCarFeeRequestModel(visitorRecordId = inviteId ?: ""))
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess()) {
                loadingState.value = 0
                // The router is started only for a non-empty link; a success with null data or an
                // empty link does nothing.
                if (!TextUtils.isEmpty(result.data?.payLink)) {
                    result.data?.payLink?.toSchemeRouter()?.start()
                }
            } else {
                loadingState.value = 0
                ToastUtil.showToastWithDetail(result.errorMessage())
            }
        }
    }

    /** 获取停车费开关并缓存 */
    fun fetchParkFeeSwitch() {
        viewModelScope.launch {
            val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                try {
                    PaySwitchApi.api.fetchPaySwitch(inviteCard.value?.orgId ?: "")
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess()) {
                // Null data counts as the switch being off.
                parkFeeSwitch = result.data ?: false // 停车费开关开放
                refreshPayEnabled()
            } else {
                // On failure the cached switch keeps its previous value and payEnabled is not
                // recomputed.
                Logger.warn(TAG, result.message)
            }
        }
    }

    companion object {
        private const val TAG = "VisitorInviteDetailViewModel"
    }
}
