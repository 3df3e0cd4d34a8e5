/*
 * Handles the negative button of the leave-confirmation dialog by recording a tracking event only;
 * no request is sent and no model state changes.
 */
package com.evrotix.home.licence.widget

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.report.ReportManager

class CancelLeaveCallback(private val v: View) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // 埋点
        ReportManager.trackEvent(v.context, "X08014003")
    }
}
