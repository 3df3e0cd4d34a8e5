/*
 * Gates navigation to a scheme URL behind a consent check for each business.
 * startRouterWithCheckPermission maps the function code to a business code and fetches that
 * business's permission info on an IO coroutine. It then compares the server's policy version with
 * the one stored in SPUtils under "private_policy_version_<bizCode>". On a match the URL opens
 * directly; otherwise LicenceManagerActivity opens with the info and URL, and that screen writes
 * the key when the user confirms.
 */
package com.evrotix.home.manager.licence

import app.remote.HomeApi
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.bean.BizPermissionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 协议管理管理类
 */
object LicenceManager {
    /**
     * 检查本地保存的隐私政策版本号是否与[bizPermission]一致
     **/
    private fun checkPolicyVersion(bizPermission: BizPermissionInfo): Boolean {
        // getInt without a default returns -1 for a missing key, which the next check treats as
        // never agreed.
        val version = SPUtils.getInstance().getInt("private_policy_version_${bizPermission.bizCode}")
        // 未保存过版本号
        if (version < 0) {
            return false
        }
        // Only exact equality passes: saved 3 with server version 3 passes, while server version 4
        // fails and asks for consent again.
        return bizPermission.privacyPolicy.version == version
    }

    /**
     * Only these two codes need a consent check; any other code, including null, yields null and
     * skips the check.
     */
    private fun mapFunctionCode(code: String?): String? = when (code) {
        "FUNCTION_FUTURE_LIFE" -> "futureLife"
        "FUNCTION_SMART_HOME_FUTURE_COMMUNITY" -> "futureCommunity"
        else -> null
    }

    private fun openLicenceManager(bizPermission: BizPermissionInfo, url: String?) {
        ARouter
            .getInstance()
            .build("/home/go/licence_manager")
            .withSerializable("bizPermission", bizPermission)
            .withString("url", url)
            .navigation()
    }

    fun startRouterWithCheckPermission(url: String?, functionCode: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        Logger.e("LicenceManager", "startRouterWithCheckPermission $url")
        val bizCode = mapFunctionCode(functionCode)

        if (bizCode.isNullOrEmpty()) {
            Logger.e("LicenceManager", "not need check")
            url.toSchemeRouter().start()
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val ret: ResponseResult<BizPermissionInfo> = withContext(Dispatchers.IO) {
                try {
                    HomeApi.api.getBizPermissionInfo(bizCode)
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    // Any thrown error becomes a failed result, so the failure branch below
                    // handles both request errors and server errors.
                    ApiException.create(e).toResult()
                }
            }
            if (ret.isSuccess()) {
                val bizPermission = ret.data
                if (bizPermission == null) {
                    // A success without data ends silently, neither navigating nor showing a
                    // message.
                    return@launch
                }
                val pass = checkPolicyVersion(bizPermission)

                if (pass) {
                    Logger.e("LicenceManager", "check success")
                    url.toSchemeRouter().start()
                } else {
                    Logger.e("LicenceManager", "need request")
                    // 需要授权提示
                    openLicenceManager(bizPermission, url)
                }
            } else {
                ToastUtil.showToastWithDetail(ret.message)
                Logger.error("LicenceManager", ret.toString())
            }
        }
    }
}
