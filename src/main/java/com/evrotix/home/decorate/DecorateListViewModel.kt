/*
 * Backs a paged list of decoration applications and the rules for starting a new one. initData
 * works out the page state from login and house status and, only when that state is normal, runs
 * two independent requests: one sets the owner-or-relative flag and one sets
 * communityOpenedLiveData. onApplyClick reads both results, so before initData finishes, or when
 * it returns early, both stay false and the apply button only shows a toast. Refresh and load-more
 * both go through requestPage, which reads the adapter's page info and writes stateLiveData and
 * the adapter's items.
 */
package com.evrotix.home.decorate

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.model.PageRequest
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.api.DecorateApiService
import app.decorate.ui.DecorateCardAdapter
import app.util.ToastUtil
import navigation.DecorateNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R

class DecorateListViewModel : ViewModel() {
    private val loginServiceLazy = lazy {
        ARouter.getInstance().navigation(ILoginService::class.java)
    }

    val loginService get() = loginServiceLazy.value

    /**
     * Read once at construction, so the login service is resolved as soon as the view model is
     * created.
     */
    val communityInfo = loginService.getCurrCommunity()
    val stateLiveData = MutableLiveData<Int>(0)
    val enabledLiveData = MutableLiveData<Boolean>(true)
    var communityOpenedLiveData = MutableLiveData(false)
    val refreshingLiveData = MutableLiveData(false)


    //是否业主或亲属
    private var isOwnerOrRelative = false

    private val adapterLazy = lazy {
        DecorateCardAdapter().apply {
            // Load-more requests the adapter's current page without resetting it, unlike refresh.
            loadMoreModule.setOnLoadMoreListener { this@DecorateListViewModel.loadMore() }

            addChildClickViewIds(R.id.statusTag)
            // Only the statusTag view is registered, and only DRAFT and REJECTED items navigate;
            // any other status is ignored.
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                Logger.e(TAG, "OnItemClickListener ${item.id}")
                when (item.status) {
                    "DRAFT" -> DecorateNavigator.openDraft(item.id)
                    "REJECTED" -> DecorateNavigator.openRejected(item.id)
                    else -> {}
                }
            }

            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                Logger.e(TAG, "OnItemClickListener ${item.id}")
                ARouter.getInstance().build("/home/go/decorate/detail")
                    .withString("id", item.id).navigation()
            }
        }
    }
    val adapter by adapterLazy


    fun initData() {
        Logger.e(TAG, "init")
        loginService.communityRefresh()

        val houseStatus = loginService.currentHouseStatus()
        // Not logged in always maps to 4; otherwise house status 2 becomes page state 1, e.g.
        // status 2 gives pageState 1 and status 3 stays 3.
        val state = if (loginService.isLogin()) houseStatus else 4
        // status 2 is shown as state 1
        val pageState = if (state != 2) state else 1

        stateLiveData.value = pageState
        enabledLiveData.value = PageState.HELPER.isNormalState(pageState)
        // In a non-normal state no request runs, so both flags keep their false defaults.
        if (enabledLiveData.value == false) {
            return
        }

        // Both launches run concurrently and may finish in either order; thrown errors become a
        // failed result, and a failure leaves the earlier flag value unchanged.
        viewModelScope.launch {
            val result: ResponseResult<MyHouseInfo> = withContext(Dispatchers.IO) {
                try {
                    DecorateApiService.instance.getMyHouseInfo()
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }
            if (result.isSuccess) {
                this@DecorateListViewModel.isOwnerOrRelative = result.data?.isResidentAuthType() == true
            } else {
                Logger.warn(TAG, result.message)
            }
        }

        viewModelScope.launch {
            val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                try {
                    // Without a current community, an empty id is sent.
                    DecorateApiService.instance.checkCommunityExist(communityInfo?.communityId ?: "")
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }
            if (result.isSuccess) {
                communityOpenedLiveData.value = result.data ?: false
            } else {
                Logger.warn(TAG, result.message)
            }
        }
    }

    fun onApplyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        ReportManager.trackOtherButtonClick("装修申请", "装修页", 1)
        // The check against true also treats a null value as not opened.
        if (communityOpenedLiveData.value != true) {
            ToastUtil.showToastWithDetail("小区尚未开通本功能")
            return
        }

        if (!isOwnerOrRelative) {
            ToastUtil.showToastWithDetail("业主和亲属才能发起申请哦")
            return
        }
        DecorateNavigator.openNew()
    }


    fun onRefresh() {
        Logger.e(TAG, "onRefresh")
        tryRefresh()
    }

    fun tryRefresh() {
        // Refresh is ignored outside a normal state, so refreshingLiveData is not set there.
        if (PageState.HELPER.isNormalState(stateLiveData.value)) {
            Logger.e(TAG, "refresh")
            refreshingLiveData.value = true
            refresh()
        }
    }

    private fun refresh() {
        Logger.e(TAG, "fresh")
        // requestPage reads adapter.pageInfo, so the reset has to happen before it.
        adapter.resetLoadMore()
        requestPage()
    }

    private fun loadMore() {
        Logger.e(TAG, "loadMore")
        requestPage()
    }

    private fun requestPage() {
        Logger.e(TAG, "request")
        DecorateApiService.instance.queryDecoratePage(
            PageRequest(
                adapter.pageInfo.pageNum, adapter.pageInfo.pageSize
            )
        ).collectIn(viewModelScope) { result ->

            refreshingLiveData.value = false
            if (result.isSuccess) {
                stateLiveData.value = 0
                // When the response has no nextPage, the current page number is passed back
                // unchanged.
                val pageInfo = result.data?.nextPage?.pageNum ?: adapter.pageInfo.pageNum
                // Entries without a cardItem are dropped; items is null when data or items is
                // missing.
                val items = result.data?.items?.mapNotNull { it.cardItem }
                // State is first set to 0, and the callback can then override it with 6.
                adapter.handleLoadMoreResult(pageInfo, items) {
                    stateLiveData.value = 6
                }
            } else {
                // A failed page sets state 7 and leaves the adapter's items as they were.
                stateLiveData.value = 7
            }
        }
    }

    companion object {
        private const val TAG = "DecorateListViewModel"
    }
}
