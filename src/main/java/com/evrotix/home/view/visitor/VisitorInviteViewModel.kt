/*
 * Backs the visitor invitation screen: it derives the user's authorisation state into observable
 * LiveData, handles the invite button, and loads a paged list of invitation cards.
 * bindPageController must be called first, because reloadPage does nothing until a controller is
 * set, and it also does nothing while invites are disabled. reloadPage rebuilds the request
 * parameters and refreshes the controller's data source. requestPage fetches one page on the IO
 * dispatcher, reports it through the given callback and writes the next page number into the same
 * parameter map.
 */
package com.evrotix.home.view.visitor

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.HomeApiService
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.AuthStatus
import com.belberio.lib.common.dialog.buildOrgInfoContentDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.model.community.InviteCardItemModel
import controller.PageController
import inject.ServiceLazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.DoubleClickUtil
import utils.ToastUtil

class VisitorInviteViewModel : ViewModel() {

    val loginService: ILoginService by ServiceLazy<ILoginService>(null, ILoginService::class)

    private val authType = MutableLiveData(0)

    private val inviteEnabled = MutableLiveData(true)

    fun getInviteEnabled() = inviteEnabled

    fun getAuthType() = authType

    fun bindPageController(pageController: PageController) {
        Logger.e(TAG, "init")
        this.pageController = pageController
        // When the user is not logged in, the state falls back to 4 whatever authState() returns.
        val auth = loginService.authState().takeIf { loginService.isLogin() } ?: 4
        // State 2 is folded into 1, e.g. authState() 2 gives authType 1, and invite enablement is
        // judged on that mapped value.
        val state = if (auth == 2) 1 else auth
        authType.value = state
        inviteEnabled.value = AuthStatus.isAuthorized(state)
    }

    fun onInvite(view: View) {
        Logger.e(TAG, "onInvite")
        // Repeated fast taps are ignored, so the dialog, toast or navigation fires only once.
        if (DoubleClickUtil.isFastClick()) {
            return
        }
        ReportManager.report("X07001001")

        // This branches on the raw authState(), not on the mapped authType value, and does not
        // check isLogin(), so 1 and 2 share a case here.
        when (loginService.authState()) {
            1, 2 -> {
                val orgInfo = loginService.communityInfo()
                buildOrgInfoContentDialog(orgInfo, view.context)
            }
            3 -> {
                ToastUtil.show("认证后才能邀请访客")
            }
            else -> {
                ARouter.getInstance().build("/home/go/write_visitor_invite").navigation()
            }
        }
    }

    /**
     * 重新加载访客分页
     *
     */
    fun reloadPage() {
        // Only an explicit false stops the reload; a null value lets it go ahead.
        if (inviteEnabled.value == false) {
            return
        }
        pageController?.run {
            // Clearing first means a missing userId or orgId is left out rather than kept over
            // from an earlier load.
            requestParams().clear()
            // 客户Id
            loginService.userInfo()?.userId()?.let { requestParams()["userId"] = it }
            // 项目Id
            loginService.communityInfo()?.orgId()?.let { requestParams()["orgId"] = it }
            // Every reload restarts at page 1 with 10 records per page.
            requestParams()["pageNum"] = 1
            requestParams()["pageSize"] = 10
            dataSource().refresh()
        }
    }

    /**
     * 请求数据
     *
     * @param param         请求参数
     * @param response      请求回调
     */
    fun requestPage(param: PageParam, response: PageCallback) {
        Logger.e(TAG, "request")
        viewModelScope.launch {
            // Any exception from the call becomes a failed result, so every outcome reaches one of
            // the two branches below.
            val result = withContext(Dispatchers.IO) {
                try {
                    HomeApiService.instance().visitorInviteList(param.pageContext)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }
            if (result.isSuccess()) {
                val pageCurrent = result.data()?.currentPage() ?: 0
                val pageTotal = result.data()?.totalPage() ?: 0
                // When more pages remain, the next page number is written into the same context
                // map, e.g. currentPage 2 of totalPage 3 sets pageNum to 3. On the last page, or
                // when either value is missing and defaults to 0, null is passed as the next
                // request parameters.
                val requestParams = if (pageCurrent < pageTotal) {
                    param.pageContext["pageNum"] = pageCurrent + 1
                    param.pageContext
                } else null

                val data = result.data()?.records() as List<InviteCardItemModel>? ?: emptyList()

                response.onSuccess(PageModel.of(data, 0, requestParams = requestParams))

            } else {
                // The error reason is 2 for network failures and 1 for any other failure.
                val reason = if (result.isNetworkError()) 2 else 1

                response.onError(
                    param.error(
                        message = result.message(),
                        code = result.code(),
                        reason = reason
                    )
                )
            }
        }
    }

    private var pageController: PageController? = null

    companion object {
        private const val TAG = "VisitorInviteViewModel"
    }
}
