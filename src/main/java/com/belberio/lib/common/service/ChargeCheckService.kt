/*
 * Declares a Retrofit POST call that checks a community, plus a helper that runs it for a
 * logged-in user. The helper sends the request on the IO dispatcher inside the caller's lifecycle
 * scope and turns any thrown error into a failed ResponseResult. On success it either shows a
 * dialog built from the returned data or runs the caller's callback. On failure it shows a toast
 * with the message. Users who are not logged in are routed to the welcome page instead.
 */
package com.belberio.lib.common.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.bean.CheckCommunity
import com.belberio.lib.common.service.bean.CheckCommunityRequest
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST

interface ChargeCheckService {
    @POST("charge/checkCommunity")
    suspend fun checkCommunity(@Body request: CheckCommunityRequest): ResponseResult<CheckCommunity>

    companion object {
        // Created once, when the companion is first used, from the shared HttpCentral instance.
        val service =
            HttpCentral.getCentral().createService(ChargeCheckService::class.java)

        fun checkPayStatusAndShowDialog(
            context: Context,
            apiType: String,
            communityId: String?,
            callback: (() -> Unit)?
        ) {
            val loginService = ARouter.getInstance().navigation(ILoginService::class.java)
            if (loginService.isLogin()) {
                (context as LifecycleOwner).lifecycleScope.launch {
                    val result: ResponseResult<CheckCommunity> = withContext(Dispatchers.IO) {
                        try {
                            service.checkCommunity(
                                CheckCommunityRequest.create(
                                    apiType, communityId
                                )
                            )
                        } catch (e: Throwable) {
                            Logger.error("apiCall", "request error", e)
                            ApiException.from(e).toResponseResult()
                        }
                    }

                    // The callback runs only on success when the data is not type two. Null data
                    // also counts as not type two, so the callback still runs in that case.
                    if (result.isSuccess) {
                        if (result.data?.isTypeTwo() == true) {
                            result.data?.showDialog(context)
                        } else {
                            callback?.invoke()
                        }
                    } else {
                        ToastUtil.showToastWithDetail(result.message)
                    }
                }
            } else {
                ARouter.getInstance().build("/login/go/welcome").navigation()
            }
        }
    }
}
