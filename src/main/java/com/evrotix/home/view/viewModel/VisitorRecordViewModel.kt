/*
 * Backs the visitor record list: it loads pages of open-invite rules for the current community,
 * tracks which records are selected, and deletes them in bulk. bindPageController must run first,
 * because it stores the page binder used by reload and derives tabType and pageState from the
 * login service. requestPage answers page requests and updates emptyState, while reload resets the
 * binder's parameters and refreshes. The selection is one mutable list inside selectedIds, changed
 * in place by add, remove and clear, so the flow does not emit on selection changes.
 */
package com.evrotix.home.view.viewModel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.OpenInviteApi
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.network.mapToPageModel
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.model.community.OpenInviteDeleteRequest
import delegate.LazyServiceDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pagebinding.PageDataBinder
import com.belberio.evrotix.R
import app.util.AppInfoUtil
import app.util.ToastUtil

class VisitorRecordViewModel : ViewModel() {
    private var pageController: PageDataBinder? = null
    private val loginServiceLazy: Lazy<ILoginService> =
        LazyServiceDelegate<ILoginService>(null, ILoginService::class)
    private val loginService: ILoginService get() = loginServiceLazy.value
    private val tabType = MutableStateFlow(0)
    val tabTypeFlow = tabType.asStateFlow()
    val pageState = MutableLiveData(true)


    private val emptyState = MutableStateFlow(false)
    val emptyStateFlow = emptyState.asStateFlow()

    val selectedIds = MutableStateFlow(mutableListOf<Int>())
    private val editMode = MutableStateFlow(false)
    val editModeFlow = editMode.asStateFlow()
    fun bindPageController(pageController: PageDataBinder) {
        Logger.e("VisitorRecordViewModel", "init")
        this.pageController = pageController
        // A logged-out user falls back to 4, and house status 2 is folded into 1. For example,
        // status 2 gives tabType 1, while status 3 stays 3.
        tabType.value = (loginService.currentHouseStatus().takeIf { loginService.isLogin() } ?: 4).let {
            if (it == 2) 1 else it
        }
        // pageState gates reload: while it is false, reload does nothing.
        pageState.value = PageState.isNormalState(tabType.value)
    }

    fun onTipClick(view: View) {
        ToastUtil.showToastWithDetail(view.context.getString(R.string.visitor_record_tip))
    }

    /**
     * A repeated check for the same id adds it a second time, and each uncheck removes only one
     * occurrence.
     */
    fun onSelectionChanged(id: Int, isChecked: Boolean) {
        if (isChecked) {
            selectedIds.value!!.add(id)
        } else {
            selectedIds.value!!.remove(id)
        }
    }

    fun requestPage(param: PageParam, response: PageCallback) {
        Logger.e("VisitorRecordViewModel", "request")
        viewModelScope.launch {
            val id = loginService.getCurrCommunity()?.communityId
            val map = HashMap<String, Any>()
            // A missing community sends an empty string as communityId.
            map["communityId"] = id ?: ""
            // pageNum comes from the page context and defaults to 1 on the first request; page
            // size is fixed at 20, the same as in reload.
            map["pageNum"] = param.pageContext.get("pageNum") ?: 1
            map["pageSize"] = 20
            OpenInviteApi.api.getOpenRulePage(map).collectIn(viewModelScope) {
                if (it.isSuccess) {
                    // True only when a list comes back with zero items; a null data or list gives
                    // null == 0, which leaves it false.
                    emptyState.value = it.data?.list?.size == 0
                    response.onSuccess(
                        it.data?.mapToPageModel(pageContext = param.pageContext)
                    )
                } else {
                    Logger.error("VisitorRecordViewModel", it.errorMessage())
                    // Network failures are passed on with error type 2, and all other failures
                    // with type 1.
                    response.onError(
                        param.error(
                            it.code,
                            it.errorMessage(),
                            if (it.isNetworkError) 2 else 1
                        )
                    )
                }
            }
        }
    }

    fun reload() {
        if (pageState.value == false) {
            return
        }
        // With no binder, that is before bindPageController has run, reload is a no-op.
        pageController?.let {
            it.paramMap.clear()
            // communityId is added only when it is known, so here it is omitted rather than sent
            // as an empty string.
            loginService.getCurrCommunity()?.communityId?.let { communityId ->
                it.paramMap["communityId"] = communityId
            }
            it.paramMap["pageNum"] = 1
            it.paramMap["pageSize"] = 20
            it.dataSource.refresh()
        }
    }

    fun onDelete(view: View) {
        Logger.e("VisitorRecordViewModel", "onDelete")
        // Rapid repeated taps and an empty selection both return before any request is made.
        if (AppInfoUtil.isFastClick()) {
            return
        }
        if (selectedIds.value!!.isEmpty()) {
            return
        }

        (view.context as? BaseActivity)?.let {
            // Deletion happens only when the view's context is a BaseActivity; any other context
            // skips it.
            deleteVisitorRecords(it)
        }
    }

    fun deleteVisitorRecords(activity: BaseActivity) {
        viewModelScope.launch {
            // The selection is copied with toList, so clearing the list after success does not
            // alter this request.
            val request = OpenInviteDeleteRequest(selectedIds.value!!.toList())
            OpenInviteApi.api.deleteOpenRule(request).collectIn(viewModelScope) {
                if (it.isSuccess) {
                    ToastUtil.showToastWithDetail(activity.getString(R.string.visitor_delete_success))
                    // On success the selection is cleared, toggleEditMode flips edit mode (leaving
                    // it if it was on), and reload fetches page one again.
                    selectedIds.value!!.clear()
                    toggleEditMode()
                    reload()
                } else {
                    Logger.error("VisitorRecordViewModel", it.errorMessage())
                    // The server message is shown, with a fixed fallback text when that message is
                    // null.
                    ToastUtil.showToastWithDetail(it.message ?: "删除失败")
                }
            }
        }
    }


    /**
     * Entering edit mode keeps the current selection, and leaving it empties the selection in
     * place.
     */
    fun toggleEditMode() {
        editMode.value = !editMode.value!!
        if (!editMode.value!!) {
            selectedIds.value!!.clear()
        }
    }

    companion object
}
