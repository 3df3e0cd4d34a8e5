/*
 * Describes a notice and shows it once in a NoticeDialog. show stops on a null id, or on an id
 * equal to the one last saved in the app store, unless AppConfig.debug is set. It then checks the
 * context, saves the id before showing, and dismisses any dialog still open. The dialog is held in
 * the companion, so all NoticeInfo instances share one.
 */
package com.belberio.lib.common.service.bean

import android.content.Context
import androidx.annotation.Keep
import checker.ContextChecker
import com.belberio.lib.common.dialog.NoticeDialog
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.utils.Logger
import app.util.AppConfig

@Keep
data class NoticeInfo(
    val id: String?,
    val type: Int?,
    val title: String?,
    val bgUrl: String?,
    val bizActionUrl: String?,
    val contents: List<String>?,
    val btnText: String?
) {

    private fun needShow(): Boolean {
        // Only the last shown id is stored. So after notice B is shown, notice A would show again.
        return AppConfig.debug || getAppStore().getString(KEY_NOTICE_INFO_CONFIG, "") != id
    }

    fun isMessage(): Boolean = type?.equals(1) ?: false

    fun show(context: Context) {
        if (id == null || !needShow()) return

        Logger.e(TAG,"show")

        if (!ContextChecker.isValid(context)) return

        getAppStore().putString(KEY_NOTICE_INFO_CONFIG, id)

        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = NoticeDialog(context = context).apply {
            show(this@NoticeInfo)
        }
    }

    fun toCallBack(eventType: String): NoticeCallBack = NoticeCallBack(id, type, eventType)

    companion object {
        const val TAG = "INoticeService"
        private const val KEY_NOTICE_INFO_CONFIG = "notice_info_config"

        private var dialog: NoticeDialog? = null
    }
}
