/*
 * Holds the state behind a decoration detail screen: initDecorateId stores the id, then refresh
 * sets pageStatus to 5 and requests the detail, and the collected response fills the adapter and
 * the LiveData fields. The adapter is built lazily from decorateId, so the id must be set before
 * the adapter is first read. approvalStatus comes from the response and decides what
 * onOperateClick opens.
 */
package com.evrotix.home.decorate

import app.decorate.ui.TraceInfoAdapter
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.api.DecorateApiService
import com.evrotix.home.decorate.bean.DecorateItem
import com.evrotix.home.decorate.bean.TraceInfoBean
import app.decorate.detail.DecorateDetailItem
import com.belberio.evrotix.R
import router.DecorateRouter

class DecorateDetailViewModel : ViewModel() {

    val loginService: ILoginService by lazy {
        ARouter.getInstance().navigation(ILoginService::class.java)
    }

    companion object {
        const val TAG = "DecorateDetailViewModel"
    }

    /**
     * Read once when the view model is created, which also forces the lazy loginService lookup.
     */
    private val community = loginService.getCurrCommunity()

    var decorateId: String? = null
        private set

    var title: String? = null

    val pageStatus = MutableLiveData(0)

    /**
     * Starts as "UNKNOWN", so onOperateClick does nothing until a response sets a status.
     */
    private val approvalStatus = MutableLiveData<String?>("UNKNOWN")

    val canEdit = MutableLiveData<Boolean?>(false)
    val canDelete = MutableLiveData<Boolean?>(false)

    val decorateStatus = MutableLiveData(R.string.decorate_status_default)

    val adapter by lazy {
        // The id is captured at the first adapter access, but the click listener reads decorateId
        // when clicked, so the two can differ if the id is set again.
        TraceInfoAdapter(decorateId.orEmpty()).apply {
            addChildClickViewIds(R.id.recyclerView)
            setOnItemChildClickListener { _, _, _ ->
                DecorateRouter.onDetailItemClick(decorateId)
            }
        }
    }

    fun initDecorateId(decorateId: String?) {
        Logger.e(TAG, "init $decorateId")
        this.decorateId = decorateId
    }

    fun onOperateClick(view: View) {
        // Only DRAFT and REJECTED lead anywhere; any other status, or null, is ignored.
        when (approvalStatus.value) {
            "DRAFT" -> DecorateRouter.editDecorate(decorateId, true)
            "REJECTED" -> DecorateRouter.reapplyDecorate(decorateId)
        }
    }

    fun refresh() {
        Logger.e(TAG, "refresh")
        pageStatus.value = 5
        requestDetail()
    }

    private fun requestDetail() {
        Logger.e(TAG, "request")
        DecorateApiService.instance.getDecorateDetail(decorateId.orEmpty())
            .collectIn(viewModelScope) { rsp ->
                if (rsp.isSuccess()) {
                    // Holds at most two rows, the basic info and then the trace list.
                    val list = mutableListOf<DecorateDetailItem>()
                    rsp.data?.let { detail ->
                        approvalStatus.value = detail.basicInfo?.status
                        detail.basicInfo?.toBuilder()?.let { list.add(it) }

                        detail.traceList?.let { it ->
                            TraceInfoBean(it).let { list.add(it.markRecordPositions()) }
                        }
                    }
                    // An empty list sets status 6 without touching the adapter, so rows from an
                    // earlier load stay shown.
                    if (list.isEmpty()) {
                        pageStatus.value = 6
                    } else {
                        pageStatus.value = 0
                        adapter.setNewInstance(list)
                    }

                    title = rsp.data?.basicInfo?.status
                    // If data or basicInfo is missing, both flags become null rather than false.
                    canEdit.value = rsp.data?.basicInfo?.isDraftOrRejected()
                    canDelete.value = rsp.data?.basicInfo?.isEditable()
                    // decorateStatus keeps its previous value when the status is missing or
                    // toStatusCode returns null.
                    rsp.data?.basicInfo?.status?.let { DecorateItem.toStatusCode(it) }?.let {
                        decorateStatus.value = it
                    }
                } else {
                    // A failed response clears the flags but leaves the adapter rows, title and
                    // approvalStatus as they were.
                    pageStatus.value = 7
                    canEdit.value = false
                    canDelete.value = false
                }
            }
    }

}
