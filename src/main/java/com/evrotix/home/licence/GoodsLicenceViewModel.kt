/*
 * Lists goods-release records page by page and lets the user open one or start a new request.
 * fetchData pulls a page from GoodsLicenceService, updates the loading, failure and empty
 * LiveData, fills the lazily built adapter and adds or removes a header text. The adapter's
 * load-more and item-click listeners call back into fetchData and navigateToDetail.
 * onRequestLicence checks the houses held in selection before routing to the request page.
 */
package com.evrotix.home.licence

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.bindLoading
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.evrotix.home.licence.service.GoodsLicenceService
import com.evrotix.home.licence.service.LicenceRecord
import com.evrotix.home.licence.service.LicenceRepository
import com.belberio.evrotix.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import app.paging.finishLoadingState
import app.paging.getPageSize
import app.paging.setPageData
import app.util.ToastUtil

class GoodsLicenceViewModel : ViewModel() {

    val selection = LicenceRepository()

    val isLoadingValue = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)
    val loadFailed = MutableLiveData(false)

    /**
     * Built on first access. Load-more asks for the next page with isRefresh false, and an item
     * click opens that record's detail.
     */
    val adapter by lazy {
        LicenceAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { fetchData(false) }
            setOnItemClickListener { _, view, position ->
                navigateToDetail(view, getItem(position))
            }
        }
    }

    /**
     * Asks for page 1 on refresh; otherwise the page argument is the value returned by
     * adapter.getPageSize.
     */
    fun fetchData(isRefresh: Boolean) {
        if (isRefresh) {
            // Turning load-more off on refresh keeps the load-more listener from asking for a
            // further page while page 1 is being fetched.
            adapter.loadMoreModule.isEnableLoadMore = false
        }
        GoodsLicenceService.instance.getMyRecords(if (isRefresh) 1 else adapter.getPageSize())
            .flowOnIo()
            .onEach {
                // A failed response is logged, the adapter's loading state is closed, and the flag
                // passed back by finishLoadingState becomes loadFailed. A success clears
                // loadFailed before the data moves on.
                if (!it.isSuccess()) {
                    Logger.error("GoodsLicenceViewModel", "myRecords errMsg:${it.message}")
                    adapter.finishLoadingState(isRefresh) { isEnd -> loadFailed.postValue(isEnd) }
                } else {
                    loadFailed.postValue(false)
                }
            }
            .filter { it.isSuccess() }
            .mapNotNull { it.data }
            .catch {
                // An exception upstream is only logged, so loadFailed and isEmpty keep their
                // previous values.
                Logger.error("GoodsLicenceViewModel", "getLicenceList error: ${it.message}")
            }
            .bindLoading(isLoadingValue)
            .collectIn(viewModelScope) {
                adapter.setPageData(it, isRefresh) { isEnd ->
                    isEmpty.postValue(isEnd)
                }
                // 列表有数据时显示头部文字，否则移除头部
                if (adapter.data.isNotEmpty()) {
                    // A new styled TextView is built on every non-empty result and handed to
                    // setHeaderView.
                    val layout = TextView(adapter.context, null, R.style.header_text_style)
                    with(layout) {
                        setText(R.string.licence_list_header)
                        setPadding(
                            0, resources.getDimension(R.dimen.header_padding_top).toInt(),
                            0, resources.getDimension(R.dimen.header_padding_bottom).toInt()
                        )
                    }
                    adapter.setHeaderView(layout)
                } else {
                    // With an empty list, the first child of the header layout is removed, which
                    // drops a header text added earlier.
                    if (adapter.hasHeaderLayout()) {
                        adapter.headerLayout?.removeViewAt(0)
                    }
                }
            }
    }

    /**
     * 打开物品放行条详情
     */
    fun navigateToDetail(view: View, record: LicenceRecord) {
        // Reports the click with the record's audit status, then opens the detail page. The page
        // receives the whole record, its passId and its recordType as a string.
        ReportManager.trackEvent(
            view.context,
            "X08009002",
            mapOf("audit_status" to record.auditStatus)
        )
        ARouter.getInstance().build("/goods/licence/go/detail")
            .withSerializable("key_licence_record", record)
            .withString("passId", record.passId)
            .withString("type", "${record.recordType}")
            .navigation(view.context)
    }

    /**
     * With no houses, a dialog's positive button opens the city chooser for the current community,
     * or the community chooser if none is set. With houses, the request page opens only if
     * availableHouses is non-empty and a current house is set. Each failed check shows its own
     * toast and returns.
     */
    fun onRequestLicence(v: View) {
        val accessHouses = selection.houses
        if (accessHouses.isNullOrEmpty()) {
            MaterialDialog(v.context).show {
                title(res = R.string.no_house_dialog_title)
                message(res = R.string.no_house_dialog_message)
                negativeButton(res = R.string.licence_dialog_negative)
                positiveButton(res = R.string.licence_dialog_positive) {
                    val currentCommunity = selection.currentCommunity
                    if (currentCommunity != null) {
                        ARouter.getInstance().build("/home/go/choose_city")
                            .withString("community_id", currentCommunity.communityId)
                            .withString("page_from", "communityItem")
                            .withString("community_name", currentCommunity.communityName)
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/community/go/choose").navigation()
                    }
                }
            }
        } else {
            val availableHouses = selection.availableHouses
            if (availableHouses.isNullOrEmpty()) {
                ToastUtil.showLongRes(R.string.no_available_house_tip)
                return
            }
            if (selection.currentHouse == null) {
                ToastUtil.showLongRes(R.string.no_current_house_tip)
                return
            }
            ReportManager.trackPersonalPageButtonClick("新增物品放行条", "物品放行页")
            ARouter.getInstance().build("/goods/licence/go/request").navigation(v.context)
        }
    }

    /**
     * Reloads from page 1 through the same path as fetchData(true).
     */
    fun refresh() {
        fetchData(true)
    }

    companion object {
    }
}
