/*
 * Holds a licence's title, number and two observable values, and handles three click actions:
 * leave confirmation, calling owners by phone, and sharing to a WeChat mini program. The phone and
 * WeChat actions, and ConfirmLeaveCallback, find the view's lifecycle owner and return early
 * without one. They then run a GoodsLicenceService request through flowOnIo, toast any failure,
 * and collect only successful data in that owner's lifecycleScope. licenceNumber and licenceTitle
 * must be set before these handlers run, because the requests and the share title read them. count
 * and message are written back by ConfirmLeaveCallback.
 */
package com.evrotix.home.licence.widget

import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.lib.common.utils.MiniProgramShareHelper
import com.belberio.lib.common.utils.dialPhone
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.evrotix.home.licence.service.GoodsLicenceService
import app.event.EventBus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import com.belberio.evrotix.R
import app.util.ToastUtil

class LicenceBottomViewModel {

    var licenceTitle = ""
    var licenceNumber = ""
    /**
     * Starts at -1 and receives an audit status through updateCountAndNotify.
     */
    val count = MutableLiveData(-1)
    /**
     * Starts empty and receives the leave time returned by leaveToConfirm.
     */
    val message = MutableLiveData("")

    /**
     * Keeps only the first character and appends two asterisks, so "abc" becomes "a**" and "a"
     * also becomes "a**"; an empty string is returned unchanged.
     */
    fun maskFirstChar(text: String): String {
        if (text.length < 1) {
            return text
        }
        return text.substring(0, 1) + "**"
    }

    /**
     * Stores the new count and then sends event_refresh_licence_list on EventBus, so any list
     * listening for it can reload.
     */
    fun updateCountAndNotify(newCount: Int) {
        count.value = newCount
        EventBus.send("event_refresh_licence_list")
    }

    /** 确认离开: asked first; ConfirmLeaveCallback sends leave2Confirm, CancelLeaveCallback only reports. */
    fun onConfirmLeave(v: View) {
        MaterialDialog(v.context).show {
            title(com.evrotix.home.R.string.licence_confirm_leave_title)
            // Passes this model to the callback so it can read licenceNumber and write count and
            // message back.
            positiveButton(com.evrotix.home.R.string.licence_confirm_leave, click = ConfirmLeaveCallback(v, this@LicenceBottomViewModel))
            negativeButton(com.evrotix.home.R.string.licence_dialog_negative, click = CancelLeaveCallback(v))
        }
    }

    /** 电话分享 */
    fun onTelShare(v: View) {
        val owner = v.findViewTreeLifecycleOwner() ?: return
        GoodsLicenceService.instance.getOwnersMobile(licenceNumber).flowOnIo().onEach {
            if (!it.isSuccess) {
                ToastUtil.showToastWithDetail(it.message)
            }
        }.filter {
            // A success with a null or empty contact list is dropped with no toast and no sheet,
            // so the tap then shows nothing.
            it.isSuccess && !it.data.isNullOrEmpty()
        }.mapNotNull { it.data }.collectIn(owner.lifecycleScope) { data ->
            val context = v.context
            // Each contact becomes one row with the trimmed, masked user name and the full mobile
            // number; for example, a user name of " abc " gives "呼叫 a**" followed by the number.
            val d = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                listItems(
                    items = data.map {
                        "呼叫 ${maskFirstChar(it.userName.trim())} ${it.mobileNumber}"
                    }
                ) { dialog, position, _ ->
                    val phoneNumber = data[position].mobileNumber
                    // The tapped position indexes the same data list the rows were built from, so
                    // each row dials its own number.
                    dialPhone(this@apply.context, phoneNumber)
                    ReportManager.trackEvent(dialog.context, "X08011004")
                }
                negativeButton(R.string.bottom_sheet_button)
            }
            // Binds the sheet to the view's lifecycle owner, so the dialog library dismisses it
            // when that owner is destroyed.
            d.lifecycleOwner(owner)
            d.show()
        }
    }

    /** 微信分享 */
    fun onWechatShare(v: View) {
        val owner = v.findViewTreeLifecycleOwner() ?: return
        GoodsLicenceService.instance.getWeChatNotifyInfo(licenceNumber).flowOnIo().onEach {
            if (!it.isSuccess) {
                ToastUtil.showToastWithDetail(it.message)
            }
        }.filter {
            // Unlike the phone flow, this only checks success; a null payload is then dropped by
            // mapNotNull. Its appId, url and type go straight to the share, titled with
            // licenceTitle and using a bundled default thumbnail.
            it.isSuccess
        }.mapNotNull { it.data }.collectIn(owner.lifecycleScope) { data ->
            MiniProgramShareHelper.shareToMiniProgram(
                v.context,
                v.resources.getString(R.string.licence_share_title, licenceTitle),
                BitmapFactory.decodeResource(v.resources, R.drawable.share_default_thumb),
                data.appId,
                data.url,
                data.type
            )
        }
    }
}
