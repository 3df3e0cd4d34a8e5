/*
 * Publishes a page's status and content visibility as LiveData; initPageStatus derives both from
 * the house status of a login service that is looked up through ARouter on first use.
 */
package com.belberio.lib.common.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger

open class PageStatusViewModel : ViewModel() {
    val loginService: ILoginService by lazy {
        ARouter.getInstance().navigation(ILoginService::class.java)
    }

    val pageStatus = MutableLiveData(0)
    val contentVisible = MutableLiveData(true)
    val errorVisible = MutableLiveData(false)

    open fun initPageStatus() {
        Logger.e(TAG, "init")
        // Falls back to status 4 when the user is not logged in
        val pageState = loginService.currentHouseStatus().run {
            // currentHouseStatus() is called before isLogin() is checked, so it runs for
            // logged-out users too.
            if (loginService.isLogin()) this else 4
        }
        // Status 2 is shown as status 1
        val status = if (pageState == 2) 1 else pageState
        pageStatus.value = status
        // Visibility follows the mapped value: house status 2 while logged in passes 1 here.
        contentVisible.value = PageState.HELPER.isContentVisible(status)
    }

    companion object {
        private const val TAG = "PageStatusViewModel"
    }
}
