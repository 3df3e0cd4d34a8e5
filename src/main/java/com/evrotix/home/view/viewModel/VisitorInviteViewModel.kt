/*
 * Backs a visitor-invite list screen: it picks a page state from the login service, loads pages of
 * invite cards into a pager, and tracks which cards are selected while in edit mode. init must run
 * first, since it stores the PageDataBinder that refresh fills with user, community and paging
 * parameters before reloading the data source. The pager then calls request, which fetches a page
 * on the IO dispatcher and reports the next-page context or an error back through PageCallback.
 * Selections gathered by changeItemSelected are acted on by onDeleteClick, which either adds them
 * to the blacklist or deletes the records, depending on inviteType.
 */
package com.evrotix.home.view.viewModel

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.model.community.DeleteRequest
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.model.AddBlackListRequest
import com.evrotix.home.view.model.VisitorsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pagebinding.PageDataBinder
import app.remote.CustomerVisitorApi
import com.belberio.evrotix.R
import delegate.LazyServiceDelegate
import app.util.AppInfoUtil
import app.util.ToastUtil

class VisitorInviteViewModel : ViewModel() {
    /**
     * Null until init stores it; while null, refresh does nothing.
     */
    var pageController: PageDataBinder? = null
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Holds a page-state code rather than a page index: init derives it from login status, and
     * request sets it to 6.
     */
    private val pageNumState = MutableStateFlow(0)
    val pageNumFlow: StateFlow<Int> = pageNumState.asStateFlow()
    val pageEnabled = MutableLiveData(true)

    private val hasNextPageState = MutableStateFlow(false)
    val hasNextPageFlow: StateFlow<Boolean> = hasNextPageState.asStateFlow()

    // 用于存储被选中的邀请卡项
    val inviteList = MutableStateFlow<MutableList<InviteCardItemModel>>(mutableListOf())

    private val editModeState = MutableStateFlow(false)
    val editModeFlow: StateFlow<Boolean> = editModeState.asStateFlow()

    /**
     * Only the value 1 sends onDeleteClick down the blacklist branch; any other value, including
     * 0, deletes the records.
     */
    val inviteType = MutableLiveData(0)

    fun init(pageController: PageDataBinder) {
        Logger.e(TAG, "init")
        this.pageController = pageController
        val authStatus = loginService.currentHouseStatus()
        // Worked cases: a logged-out user gives 4; a logged-in user with house status 2 gives
        // pageType 2, which becomes pageState 1; any other status passes through unchanged.
        val pageType = if (loginService.isLogin()) authStatus else 4
        val pageState = if (pageType == 2) 1 else pageType
        pageNumState.value = pageState
        pageEnabled.value = PageState.isNormalState(pageState)
    }

    fun onDeleteClick(view: View) {
        Logger.e(TAG, "onDelete")
        if (AppInfoUtil.isFastClick()) {
            return
        }
        if (inviteList.value.isEmpty()) {
            return
        }
        ReportManager.trackOtherButtonClick("确认删除", "访客邀请页")
        if (inviteType.value == 1) {
            val visitorList = arrayListOf<VisitorsItem>()
            // Picks the first house from getHouseList(true) whose authCommunityId matches the
            // current community; if none matches, houseId stays null for every visitor.
            val currentHouseId = loginService.getHouseList(true)
                ?.firstOrNull { item ->
                    item.authCommunityId == loginService.getCurrCommunity()?.communityId
                }
                ?.authHouseId
            inviteList.value.forEach {
                val visitor =
                    VisitorsItem(
                        name = it.userName,
                        phoneNumber = it.phonenumber,
                        phoneType = it.phoneType?.toIntOrNull(),
                        carNumber = it.carNumber,
                        houseId = currentHouseId
                    )
                visitorList.add(visitor)
            }
            // Every selected card becomes one VisitorsItem in a single batch request, and the
            // request is tied to the current community id.
            val addBlackListRequest =
                AddBlackListRequest(loginService.getCurrCommunity()?.communityId, 1, 1, visitors = visitorList)
            CustomerVisitorApi.api.batchAddToBlacklist(addBlackListRequest).collectIn(viewModelScope) { rsp ->
                if (rsp.isSuccess()) {
                    ToastUtil.showToastWithDetail(view.context.resources.getString(R.string.visitor_black_added))
                    // Only a BaseActivity context receives RESULT_OK and is finished; with any
                    // other context, only the toast appears.
                    val activity = view.context as? BaseActivity
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    Logger.error(TAG, rsp.message)
                }
            }
        } else {
            // Indexing [0] is safe because the empty check above returns early; the orgId comes
            // from the first selected card alone.
            val request =
                DeleteRequest(
                    inviteList.value.map { it.visitorId },
                    inviteList.value[0].orgId
                )
            viewModelScope.launch {
                // Any exception thrown by the call is turned into a failed ResponseResult, so
                // errors reach the else branch and are logged rather than escaping the coroutine.
                val deleteResult: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                    try {
                        CustomerVisitorApi.api.deleteVisitorRecord(request)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
                if (deleteResult.isSuccess()) {
                    // This flips edit mode directly and, like toggleEditMode, clears the
                    // selection in inviteList.
                    editModeState.value = !editModeState.value
                    // clear() changes the list in place, so inviteList keeps the same reference
                    // and its StateFlow emits no new value.
                    inviteList.value.clear()
                    ToastUtil.showToastWithDetail(view.context.resources.getString(R.string.visitor_delete_success))
                    refresh()
                } else {
                    Logger.error(TAG, deleteResult.message)
                }
            }
        }
    }

    fun onInviteClick(
        view: View,
    ) {
        Logger.e(TAG, "onInvite")
        if (AppInfoUtil.isFastClick()) {
            return
        }
        ReportManager.trackEvent(view.context, "X07001001")
        ReportManager.trackOtherButtonClick("新增邀请访客", "访客邀请页")
        val authStatus = loginService.currentHouseStatus()
        // Statuses 1 and 2 open the house-auth dialog and status 3 shows a toast; every other
        // status, including a logged-out one, navigates to the invite form.
        when (authStatus) {
            1,
            2,
            -> {
                showAuthHouseDialog(loginService.getCurrCommunity(), view.context)
            }

            3 -> {
                ToastUtil.showLong("认证后才能邀请访客")
            }

            else -> {
                ARouter
                    .getInstance()
                    .build("/home/go/write_visitor_invite")
                    .navigation()
            }
        }
    }

    fun request(
        param: PageParam,
        response: PageCallback,
    ) {
        Logger.e(TAG, "request")
        viewModelScope.launch {
            val result: ResponseResult<MultiPage<InviteCardItemModel>> =
                withContext(Dispatchers.IO) {
                    try {
                        CustomerVisitorApi.api.getVisitorClientList(param.pageContext)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
            if (result.isSuccess()) {
                // Example: pageNum 1 of totalPage 3 writes pageNum 2 into pageContext and hands
                // that map on; pageNum 3 of 3 leaves pageAfter null, so no next-page context is
                // passed.
                var pageAfter: HashMap<String, Any>? = null
                val nowPage = result.data?.pageNum ?: 0
                val totalPages = result.data?.totalPage ?: 0
                if (nowPage < totalPages) {
                    (nowPage + 1).also { param.pageContext["pageNum"] = it }
                    pageAfter = param.pageContext
                }
                // This is true only when the list is present and empty; a null list compares
                // unequal to 0 and leaves it false.
                hasNextPageState.value = (result.data?.list?.size == 0)
                if (hasNextPageState.value) {
                    pageNumState.value = 6
                }
                response.onSuccess(
                    PageModel.create(result.data?.list as List<InviteCardItemModel>? ?: emptyList(), 0, pageContext = pageAfter)
                )
            } else {
                // Network failures are reported with error type 2 and every other failure with
                // type 1, along with the server code and message.
                response.onError(param.error(result.code, result.errorMessage(), if (result.isNetworkError) 2 else 1))
            }
        }
    }

    /**
     * 切换条目选中状态的方法。
     */
    fun changeItemSelected(itemId: InviteCardItemModel, isSelected: Boolean) {
        // The list is changed in place, so the StateFlow does not emit, and it is the clear()
        // calls in onDeleteClick and toggleEditMode that reset it.
        if (isSelected) {
            inviteList.value.add(itemId)
        } else {
            inviteList.value.remove(itemId)
        }
    }

    fun onRecordClick(view: View) {
        ARouter
            .getInstance()
            .build("/home/go/visitor_record")
            .navigation()
    }

    fun refresh() {
        // Only an explicit false blocks the refresh, and init sets that value through
        // PageState.isNormalState.
        if (pageEnabled.value == false) {
            return
        }
        pageController?.apply {
            // Clearing first drops keys from any earlier query, and the userId and orgId keys are
            // added only when the login service returns them.
            paramMap.clear()
            loginService.getUserInfo()
                ?.userId
                ?.let { paramMap["userId"] = it }
            loginService.getCurrCommunity()
                ?.communityId
                ?.let { paramMap["orgId"] = it }
            paramMap["pageNum"] = 1
            paramMap["pageSize"] = 10
            // The reload begins at pageNum 1 with a page size of 10, and the pager then calls
            // request with these parameters.
            dataSource.refresh()
        }
    }

    fun toggleEditMode() {
        editModeState.value = !editModeState.value
        // The selection is cleared only when edit mode switches off, so switching it on keeps
        // whatever was already in inviteList.
        if (!editModeState.value) {
            inviteList.value.clear()
        }
    }

    companion object {
        private const val TAG = "VisitorInviteViewModel"
    }
}
