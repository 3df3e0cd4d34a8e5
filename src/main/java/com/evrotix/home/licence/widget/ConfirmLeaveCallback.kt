/*
 * Handles the positive button of the leave-confirmation dialog. It sends the licence number from
 * the shared LicenceBottomViewModel to leaveToConfirm through flowOnIo and shows a toast for a
 * failed result. On success it writes the returned audit status and leave time back into that
 * model.
 */
package com.evrotix.home.licence.widget

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.evrotix.home.licence.service.ApproveInfo
import com.evrotix.home.licence.service.GoodsLicenceService
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import app.util.ToastUtil

class ConfirmLeaveCallback(private val v: View, private val model: LicenceBottomViewModel) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // The early return skips both the request and the tracking event when the view tree has no
        // lifecycle owner.
        val owner = v.findViewTreeLifecycleOwner() ?: return
        GoodsLicenceService.instance.leaveToConfirm(
            ApproveInfo(
                model.licenceNumber
            )
        ).flowOnIo().onEach {
            if (!it.isSuccess) {
                ToastUtil.showToastWithDetail(it.message)
            }
        }.filter {
            // A failure was already toasted in onEach, so only successes continue; mapNotNull then
            // drops a success that carries no data.
            it.isSuccess
        }.mapNotNull { result ->
            result.data
        }.collectIn(owner.lifecycleScope) { data ->
            model.updateCountAndNotify(data.auditStatus)
            // The leave time becomes the model's message after updateCountAndNotify has stored the
            // audit status in count and broadcast the list refresh.
            model.message.value = data.leaveTime
        }
        // 埋点
        ReportManager.trackEvent(v.context, "X08014002")
    }
}
