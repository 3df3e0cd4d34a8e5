/*
 * Implements the profile module's IProfileService and registers it with ARouter, so other modules
 * reach profile features through the interface. It holds an in-memory cache of the member's point
 * info and creates Retrofit services for house and member-point requests. The house request is
 * exposed as a cold Flow, and the point refresh runs in GlobalScope and reports back on the UI
 * thread. Sign-in checks and upgrade checks are handed off to SignInManager and UpgradeService.
 */
package com.evrotix.profile.exportService

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.MemberPointInfo
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.common.service.bean.SignInModel
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.api.MemberApiService
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.star.SignInManager
import com.evrotix.profile.upgrade.UpgradeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Route(path = "/profile/service", name = "ProfileExportService")
class ProfileExportService : IProfileService {
    companion object {
        private const val TAG = "ProfileExportService"
    }

    /**
     * A cache filled only by setMemberPointInfo, either by callers or by refreshPoint; it is lost
     * when the process ends.
     */
    private var memberPointInfo: MemberPointInfo? = null

    /**
     * The non-null assertion makes the first use throw if createService returns null. Each lazy
     * builds its own RetrofitServiceManager.
     */
    private val houseService by lazy {
        RetrofitServiceManager(apiConfig = BaseUrlProvider()).createService(
            HouseApiService::class.java
        )!!
    }

    private val pointApiService by lazy {
        RetrofitServiceManager(apiConfig = BaseUrlProvider()).createService(
            MemberApiService::class.java
        )!!
    }

    override fun getMemberPointInfo(): MemberPointInfo? = memberPointInfo

    override fun setMemberPointInfo(info: MemberPointInfo) {
        memberPointInfo = info
    }

    /**
     * A null context throws at once. context stays unset until this is called.
     */
    override fun init(context: Context?) {
        this.context = context!!
    }

    override fun myHouse(): Flow<MyHouseInfo?> {
        // A cold flow, so each collector triggers a new request. The request runs on the IO
        // dispatcher and the emit happens back in the collector's context.
        return flow {
            val result: ResponseResult<MyHouseInfo> = withContext(Dispatchers.IO) {
                try {
                    houseService.getMyHouseInfo(null)
                } catch (e: Throwable) {
                    // 请求异常时记录日志并转换为失败结果
                    Logger.e("apiCall", "request error", e)
                    // Any thrown error becomes a failed ResponseResult, so the flow does not
                    // throw; it emits null instead.
                    ApiException.from(e).toResponseResult()
                }
            }
            emit(if (result.isSuccess) result.data else null)
        }
    }

    override fun refreshPoint(complete: ((MemberPointInfo?) -> Unit)?) {
        // GlobalScope is not tied to any lifecycle, so the request finishes and the callback fires
        // even if the caller has gone.
        GlobalScope.launch {
            val result: ResponseResult<MemberPointInfo> = withContext(Dispatchers.IO) {
                try {
                    pointApiService.queryMemberInfo()
                } catch (e: Throwable) {
                    // 请求异常时记录日志并转换为失败结果
                    Logger.e("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (result.isSuccess) {
                val info = result.data
                if (info != null) {
                    ThreadUtils.runOnUiThread {
                        // The callback receives info directly, so it does not depend on the cache
                        // below having been updated first.
                        complete?.invoke(info)
                    }
                    setMemberPointInfo(info)
                } else {
                    ThreadUtils.runOnUiThread {
                        complete?.invoke(null)
                    }
                }
            } else {
                // For this code the cache holds a placeholder with a zero balance and status that
                // carries the code, so readers of getMemberPointInfo can see which failure
                // occurred. For other codes the cache is left as it was.
                if (result.code == 100700) {
                    setMemberPointInfo(
                        MemberPointInfo(
                            pointsBalance = 0L,
                            memberStatus = 0,
                            pid = "",
                            code = 100700
                        )
                    )
                } else {
                    Logger.w("ProfileExportService", "getMemberPointInfo e:" + result.message)
                }
                // Every failure path ends with a null callback on the UI thread.
                ThreadUtils.runOnUiThread {
                    complete?.invoke(null)
                }
            }
        }
    }

    private lateinit var context: Context

    override fun checkSignIn(communityId: String): Flow<SignInModel?> {
        return SignInManager.instance.checkSignIn(communityId)
    }

    override fun signIn() {
        // Only records signed-in state in SignInManager; no request is made here.
        SignInManager.instance.updateSignedIn(true)
    }

    override fun checkUpgrade(
        appId: String,
        appType: String,
        currentVersion: String,
        platform: String?,
        variant: () -> Unit,
    ) {
        // With no top activity nothing happens and variant is never called.
        ActivityUtils.getTopActivity()?.let {
            UpgradeService(it).requestVersionInfo(complete = variant)
        }
    }
}
