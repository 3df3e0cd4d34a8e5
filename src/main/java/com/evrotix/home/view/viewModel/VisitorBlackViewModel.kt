/*
 * Backs a visitor blacklist page, tracking page mode, load permission, edit mode, the empty state
 * and the ids picked for deletion. initPage must run first: it stores the page binder and derives
 * pageMode and canLoad from the login service's house status. reloadPage then resets the binder's
 * query parameters and refreshes its data source. requestPage fetches one blacklist page, reports
 * it to the given callback and sets the empty flag. Row selections collect in selectedIds through
 * updateSelection, onDelete sends them, and toggleEditMode or a successful delete clears them.
 */
package com.evrotix.home.view.viewModel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import app.remote.CustomerVisitorApi
import app.util.AppInfoUtil
import app.util.ToastUtil
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.network.mapToPageModel
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.view.model.DeleteBlackRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import delegate.LazyServiceDelegate
import pagebinding.PageDataBinder
import com.belberio.evrotix.R

class VisitorBlackViewModel : ViewModel() {

    /**
     * Resolved lazily, on the first access to a login-service method.
     */
    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)
    var pageController: PageDataBinder? = null

    val pageMode = MutableStateFlow(0)
    val pageModeFlow = pageMode.asStateFlow()
    val canLoad = MutableLiveData(true)

    /**
     * Callers change this list in place with add, remove and clear and never assign a new one, so
     * the value keeps the same reference and those changes cause no new emission.
     */
    val selectedIds = MutableStateFlow(mutableListOf<Int>())

    val empty = MutableStateFlow(false)
    val emptyFlow = empty.asStateFlow()

    val editMode = MutableStateFlow(false)
    val editModeFlow = editMode.asStateFlow()

    fun initPage(pageController: PageDataBinder) {
        Logger.e(TAG, "init")
        this.pageController = pageController

        // Logged out falls back to status 4; status 2 is shown as status 1 on this page
        pageMode.value = (loginService.currentHouseStatus().takeIf { loginService.isLogin() } ?: 4).let { pm ->
            if (pm == 2) 1 else pm
        }

        // reloadPage checks this flag and returns early when it is false.
        canLoad.value = PageState.HELPER.isNormalState(pageMode.value)
    }

    fun onDelete(view: View) {
        Logger.e(TAG, "onDelete")
        // The fast-click guard runs before the empty check, so a quick second tap is dropped even
        // when ids are selected.
        if (AppInfoUtil.isFastClick()) return

        if (selectedIds.value.isEmpty()) return

        // The request gets the same list instance that success later clears.
        val request = DeleteBlackRequest(ids = selectedIds.value)
        val rsp = CustomerVisitorApi.api.deleteFromBlacklist(request)

        rsp.collectIn(viewModelScope) { result ->
            if (result.isSuccess()) {
                // On success the page toggles edit mode, empties the selection, shows a toast and
                // reloads the list, in that order; a failure only logs the message and keeps the
                // selection.
                editMode.value = !(editMode.value ?: false)
                selectedIds.value.clear()
                ToastUtil.showToastWithDetail(view.context.resources.getString(R.string.visitor_delete_success))
                reloadPage()
            } else {
                Logger.warn(TAG, result.message)
            }
        }
    }

    fun onInvite(view: View) {
        Logger.e(TAG, "onInvite")
        // Without a BaseActivity context nothing happens, not even the fast-click bookkeeping.
        val activity = view.context as? BaseActivity ?: return

        if (AppInfoUtil.isFastClick()) return
        // Statuses 1 and 2 open the house-authentication dialog and 3 only shows a toast; any
        // other status offers the two ways to add a blacklist entry.
        when (loginService.currentHouseStatus()) {
            1,
            2,
            -> {
                showAuthHouseDialog(
                    loginService.getCurrCommunity(),
                    view.context
                )
            }

            3 -> {
                ToastUtil.showLong("认证后才能邀请访客")
            }

            else -> {
                // Binding the dialog to the activity's lifecycle keeps it from outliving the
                // activity.
                MaterialDialog(activity).apply {
                    title(R.string.visitor_black_add_title)
                    message(R.string.visitor_black_add_message)
                    // Picking from visitors opens the invite list with key_type 1 and request code
                    // 206, while manual entry uses request code 205, so the two returns carry
                    // different codes.
                    positiveButton(R.string.visitor_black_from_visitors) {
                        dismiss()
                        ARouter.getInstance().build("/home/go/visitor_invite")
                            .withInt("key_type", 1).navigation(activity, 206)
                    }
                    negativeButton(R.string.visitor_black_manual) {
                        dismiss()
                        ARouter.getInstance().build("/home/go/add_black_list")
                            .navigation(activity, 205)
                    }
                }.lifecycleOwner(activity).show()
            }
        }
    }

    /**
     * add appends without checking for duplicates, and remove drops only the first matching id.
     */
    fun updateSelection(id: Int, selected: Boolean) {
        if (selected) {
            selectedIds.value.add(id)
        } else {
            selectedIds.value.remove(id)
        }
    }

    fun showTip(view: View) {
        ToastUtil.showToastWithDetail(view.context.getString(R.string.visitor_black_tip))
    }

    fun reloadPage() {
        // Only an explicit false blocks loading, so a null value still lets the reload proceed.
        if (canLoad.value == false) return
        pageController?.run {
            // Parameters are rebuilt from scratch on each reload. Community id and owner phone are
            // left out when unavailable, and paging always restarts at page 1 with a size of 10.
            paramMap.clear()
            loginService.getCurrCommunity()?.communityId?.let {
                paramMap["communityId"] = it
            }
            loginService.getUserInfo()?.mobile?.let {
                paramMap["ownerPhone"] = it
            }
            paramMap["scopeType"] = 1
            paramMap["pageNum"] = 1
            paramMap["pageSize"] = 10
            dataSource.refresh()
        }
    }

    fun requestPage(param: PageParam, response: PageCallback) {
        Logger.e(TAG, "request")
        viewModelScope.launch {
            val rsp = CustomerVisitorApi.api.getBlacklist(param.pageContext)
            rsp.collectIn(viewModelScope) { result ->
                if (result.isSuccess()) {
                    // Empty is true only when both data and its list are non-null and the list has
                    // zero entries; null data or a null list counts as not empty.
                    empty.value = result.data?.list.let {
                        result.data != null && it != null && it.size == 0
                    }
                    val model = result.data?.mapToPageModel(pageContext = param.pageContext)
                    response.onSuccess(model)
                } else {
                    Logger.warn(TAG, result.errorMessage())
                    // The error kind is 2 for a network failure and 1 for any other failure.
                    val err = param.error(result.code, result.errorMessage(), if (result.isNetworkError) 2 else 1)
                    response.onError(err)
                }
            }
        }
    }

    fun toggleEditMode() {
        editMode.value = !editMode.value
        // Leaving edit mode discards the selection, while entering it keeps whatever is already
        // selected.
        if (!editMode.value) {
            selectedIds.value.clear()
        }
    }

    companion object {
        const val TAG = "VisitorBlackViewModel"
    }

}
