/*
 * Holds a notice's id, title and message, and records in SharedPreferences which notice id was
 * last marked as read.
 */
package com.evrotix.home.openDoor.model

import com.blankj.utilcode.util.SPUtils
import java.io.Serializable

class NoticeBean : Serializable {

    private var id: String? = null
    private var title: String? = null
    private var message: String? = null

    fun getMessage(): String? {
        return message
    }

    fun getTitle(): String? {
        return title
    }

    fun isNewNotice(): Boolean {
        val lastReadNotice = SPUtils.getInstance().getString("DOOR_OPEN_NEW_NOTICE_ID", "")
        // A notice with a null or empty id is never new; any other id counts as new until
        // saveReadNoticeId stores that same id.
        return !id.isNullOrEmpty() && id != lastReadNotice
    }

    fun saveReadNoticeId() {
        SPUtils.getInstance().put("DOOR_OPEN_NEW_NOTICE_ID", id)
    }

    companion object

}
