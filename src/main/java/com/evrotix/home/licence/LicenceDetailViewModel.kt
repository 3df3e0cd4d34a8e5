/*
 * Holds the state of a licence detail screen and drives its loading and owner approval actions.
 * load stores passId and position, shows any record passed in, then calls onRefreshing.
 * onRefreshing fetches the detail on IO, binds loading, and writes successful results into record
 * and status through setRecord. onAgree and onReject send an audit request scoped to the view's
 * lifecycle owner and reload the detail on success. Reject first asks for confirmation and also
 * posts a list-refresh event.
 */
package com.evrotix.home.licence

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.event.EventBus
import app.util.ToastUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.dialPhone
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.bindLoading
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.evrotix.home.licence.service.ApproveInfo
import com.evrotix.home.licence.service.GoodsLicenceService
import com.evrotix.home.licence.service.LicenceRecord
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import com.belberio.evrotix.R

class LicenceDetailViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>(false)
    val empty = MutableLiveData<Boolean>(false)
    val record = MutableLiveData<LicenceRecord>()
    /**
     * Stays -1 until a record arrives, after which setRecord copies the record's auditStatus into
     * it.
     */
    val status = MutableLiveData<Int>(-1)
    var passId = ""
        private set
    var position: Int = 0
        private set
    /**
     * A null record is ignored, so the previously shown record and status stay in place.
     */
    fun setRecord(record: LicenceRecord?) {
        if (record != null) {
            this.record.value = record
            status.value = record.auditStatus
        }
    }

    /**
     * Failures are shown as a toast and never reach applyRecord, so only successful data replaces
     * the current record.
     */
    fun onRefreshing() {
        GoodsLicenceService.instance.getMyApplyDetail(passId, position)
            .flowOnIo()
            .bindLoading(loading)
            .onEach {
                // Show the empty state only when the request failed and nothing was loaded before
                empty.value = !it.isSuccess && record.value == null
                if (!it.isSuccess) {
                    Logger.error("", "myApplyDetail errMsg:" + it.message)
                    ToastUtil.showToastWithDetail(it.message)
                }
            }.filter { it.isSuccess }
            .map { it.data!! }
            .collectIn(viewModelScope, ::applyRecord)
    }

    fun onAgree(v: View) {
        // If the view has no lifecycle owner, the approval request is not sent at all.
        v.findViewTreeLifecycleOwner()?.let { owner ->
            GoodsLicenceService.instance.ownerAudit(ApproveInfo(passId, LicencePermissionType.APPROVED.type))
                .flowOnIo().onEach {
                    if (!it.isSuccess) {
                        ToastUtil.showToastWithDetail(it.message)
                    }
                }
                .filter { it.isSuccess }
                .mapNotNull { it.data }
                .collectIn(owner.lifecycleScope) {
                    // The audit result itself is unused, and success only triggers a fresh detail
                    // load.
                    onRefreshing()
                }
        }
    }

    fun onReject(v: View) {
        MaterialDialog(v.context).apply {
            title(R.string.licence_reject_title)
            message(text = "是否拒绝${record.value?.username}的放行条申请？")
            positiveButton(R.string.licence_reject) {
                v.findViewTreeLifecycleOwner()?.let { owner ->
                    GoodsLicenceService.instance.ownerAudit(ApproveInfo(passId, LicencePermissionType.REJECT.type))
                        .flowOnIo().onEach {
                            if (!it.isSuccess) {
                                ToastUtil.showToastWithDetail(it.message)
                            }
                        }
                        .filter { it.isSuccess }
                        .map { it.data!! }
                        .collectIn(owner.lifecycleScope) {
                            // Broadcasts the list-refresh event, then reloads this detail.
                            EventBus.send("event_refresh_licence_list")
                            onRefreshing()
                        }
                }
            }
            negativeButton(R.string.licence_dialog_negative)
        }.show()
    }

    /**
     * Must run before the other actions, since onRefreshing, onAgree and onReject all read passId.
     */
    fun load(passId: String, position: Int, record: LicenceRecord?) {
        this.passId = passId
        this.position = position
        setRecord(record)
        this.onRefreshing()
    }

    fun onCopy(v: View) {
        // Passes the property phone number to dialPhone, and a missing number becomes an empty
        // string.
        dialPhone(v.context, record.value?.propertyPhoneNumber ?: "")
    }

    /**
     * Used as the collector for onRefreshing's flow.
     */
    private fun applyRecord(record: LicenceRecord?) {
        setRecord(record)
    }

    companion object
}
