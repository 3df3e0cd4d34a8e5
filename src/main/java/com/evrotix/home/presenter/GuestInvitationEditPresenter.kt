/*
 * Drives the guest-invitation edit screen: it fetches a phone area-code dictionary through
 * InviteCardApi into an adapter, then shows it in a bottom-sheet picker that resets the phone
 * field and its length limit. It also sets the fixed field labels and manages the visit-reason
 * choice, repainting three reason tabs and sending analytics for normal invites. The phone field
 * is looked up when the presenter is built, so the activity's layout must already be set by then.
 * The reason tabs are only looked up in bindViews, and updateVisitReasonUi styles nothing until
 * that has run.
 */
package com.evrotix.home.presenter

import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.view.ClearEditText
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.closeSoftKeyboard
import com.evrotix.home.manager.InviteCardApi
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.authority.AnalyticsHelper
import com.evrotix.home.view.authority.GuestInvitationEditActivity
import toast.ToastUtils
import ui.view.setDebouncedClickListener
import common.ColorRes
import home.DrawableRes
import home.IdRes
import adapter.PhoneTypeAdapter
import databinding.DialogPhoneTypeBinding

class GuestInvitationEditPresenter(
    private val activity: GuestInvitationEditActivity,
    private val inviteType: Int,
) {

    /**
     * Holds the area-code items filled by searchDictionary, and is reused by every picker dialog
     * that opens.
     */
    private val phoneTypeAdapter = PhoneTypeAdapter()
    /**
     * Index of the last chosen area-code row. It starts at 0, so picking row 0 first counts as no
     * change and keeps the 11-digit limit.
     */
    private var selectedPosition = 0
    private var phoneEditText: ClearEditText? = activity.findViewById(IdRes.et_guest_phone)
    /**
     * Digit limit for the phone field: 11 for code "0" and 8 for codes "1" or "2". Any other code
     * keeps the previous value.
     */
    private var maxLength: Int = 11

    /**
     * Starts as FRIEND, and bindViews switches it to HOUSE_SERVICE for NORMAL invites. Only the
     * tab click handlers change it afterwards.
     */
    var visitReason: InviteCardItemModel.VisitReason = InviteCardItemModel.VisitReason.FRIEND
        private set
    /**
     * Stays null until the user picks a row other than the current one.
     */
    var selectedItem: TypeItem? = null

    private var houseServiceView: TextView? = null
    private var moveHouseView: TextView? = null
    private var othersView: TextView? = null

    fun bindAreaCode() {
        searchDictionary()
        phoneEditText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        activity.findViewById<View>(IdRes.tv_area_code).setDebouncedClickListener {
            // An empty list means the fetch failed or hasn't returned yet, so the fetch is retried
            // and the user is told, and no dialog opens.
            if (phoneTypeAdapter.data.isNullOrEmpty()) {
                searchDictionary()
                ToastUtils.show("获取手机区号列表失败，请检查网络后重试！")
            } else {
                val dialogBinding = DialogPhoneTypeBinding.inflate(activity.layoutInflater)
                val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
                dialog.customView(view = dialogBinding.root, noVerticalPadding = true)
                // A peek height far above the content lets the wrap-content sheet open without
                // being cut short.
                dialog.setPeekHeight(10000)
                dialog.lifecycleOwner(activity)
                dialog.show()
                dialogBinding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = phoneTypeAdapter
                    // The click listener is set again on each opening so it captures the dialog
                    // that is currently shown.
                    phoneTypeAdapter.setOnItemClickListener { adapter, _, position ->
                        dialog.dismiss()
                        // Tapping the already-selected row only closes the sheet, and the typed
                        // number is kept.
                        if (selectedPosition == position) {
                            return@setOnItemClickListener
                        }
                        selectedPosition = position
                        // The text is cleared because a length filter limits only new input; an
                        // 11-digit number would otherwise stay after switching to an 8-digit code.
                        phoneEditText?.setText("")
                        phoneEditText?.closeSoftKeyboard(activity)
                        val item = adapter.data[position] as TypeItem
                        selectedItem = item

                        // For example, picking code "2" sets the limit to 8, and picking "0" later
                        // restores 11.
                        when (item.code) {
                            "0" -> maxLength = 11
                            "1", "2" -> maxLength = 8
                        }
                        phoneEditText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                        activity.findViewById<TextView>(IdRes.tv_area_code).text =
                            item.name
                    }
                }
                dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
            }
        }
    }

    /**
     * Sets the fixed titles and hints for the name, date, phone and plate fields.
     */
    fun initLabels() {
        activity.findViewById<TextView>(IdRes.tv_guest_name_title).text = "访客姓名"
        activity.findViewById<EditText>(IdRes.et_guest_name).hint = "请填写访客姓名"
        activity.findViewById<TextView>(IdRes.tv_visit_date_title).text = "来访日期"
        activity.findViewById<TextView>(IdRes.tv_guest_phone_title).text = "访客手机号"
        activity.findViewById<EditText>(IdRes.et_guest_phone).hint = "请填写访客的手机号"
        activity.findViewById<TextView>(IdRes.tv_car_number_title).text = "车牌号"
    }

    fun bindViews() {
        // For NORMAL invites the default reason becomes house service before the first repaint.
        if(inviteType == InviteCardItemModel.GuestType.NORMAL.value) {
            visitReason = InviteCardItemModel.VisitReason.HOUSE_SERVICE
        }

        houseServiceView = activity.findViewById(IdRes.tv_house_service)
        moveHouseView = activity.findViewById(IdRes.tv_move_house)
        othersView = activity.findViewById(IdRes.tv_others)

        houseServiceView?.setOnClickListener {
            visitReason = InviteCardItemModel.VisitReason.HOUSE_SERVICE
            updateVisitReasonUi()
        }
        moveHouseView?.setOnClickListener {
            visitReason = InviteCardItemModel.VisitReason.MOVE_HOUSE
            updateVisitReasonUi()
        }
        othersView?.setOnClickListener {
            visitReason = InviteCardItemModel.VisitReason.OTHERS
            updateVisitReasonUi()
        }
        // Paints the starting selection once the tabs are found.
        updateVisitReasonUi()
    }

    /**
     * Resets all three tabs to the unselected look and hides both move-house views, then
     * highlights only the current reason. FRIEND falls to else, so nothing is highlighted and the
     * move-house views stay hidden.
     */
    private fun updateVisitReasonUi() {
        houseServiceView?.background = AppCompatResources.getDrawable(activity, DrawableRes.bg_reason_unselected)
        moveHouseView?.background = AppCompatResources.getDrawable(activity, DrawableRes.bg_reason_unselected)
        othersView?.background = AppCompatResources.getDrawable(activity, DrawableRes.bg_reason_unselected)
        val defaultColor = ContextCompat.getColor(activity, ColorRes.color_reason_unselected)
        houseServiceView?.setTextColor(defaultColor)
        moveHouseView?.setTextColor(defaultColor)
        othersView?.setTextColor(defaultColor)
        activity.findViewById<View>(IdRes.move_house_info).visibility = View.GONE
        activity.findViewById<View>(IdRes.move_house_layout).visibility = View.GONE
        when (visitReason) {
            InviteCardItemModel.VisitReason.HOUSE_SERVICE -> {
                houseServiceView?.background =
                    AppCompatResources.getDrawable(activity, DrawableRes.bg_reason_selected)
                houseServiceView?.setTextColor(Color.parseColor("#72A2FF"))
            }
            InviteCardItemModel.VisitReason.MOVE_HOUSE -> {
                moveHouseView?.background = AppCompatResources.getDrawable(activity, DrawableRes.bg_reason_selected)
                moveHouseView?.setTextColor(Color.parseColor("#72A2FF"))
                activity.findViewById<View>(IdRes.move_house_info).visibility = View.VISIBLE
                activity.findViewById<View>(IdRes.move_house_layout).visibility = View.VISIBLE
            }
            InviteCardItemModel.VisitReason.OTHERS -> {
                othersView?.background = AppCompatResources.getDrawable(activity, DrawableRes.bg_reason_selected)
                othersView?.setTextColor(Color.parseColor("#72A2FF"))
            }
            else -> {}
        }
        // Runs on every repaint, including the one at the end of bindViews, so the starting reason
        // is tracked as well as each tap.
        if (inviteType == InviteCardItemModel.GuestType.NORMAL.value) {
            AnalyticsHelper.track(visitReason.code)
        }
    }

    /**
     * 查询手机字典
     */
    private fun searchDictionary() {
        // This is asynchronous. Only a dictionary entry whose code is "phoneType" fills the
        // adapter; other entries are ignored, and if several match, the last one wins. Failures
        // are only logged, so the adapter stays empty and the next area-code tap retries.
        InviteCardApi(activity).queryDictionary()
                .subscribe({ response ->
                    if (response.isSuccess) {
                        Logger.info(TAG, "searchDictionary size:${response.data?.size}")
                        response.data?.forEach {
                            if ("phoneType" == it.code) {
                                phoneTypeAdapter.setList(it.list)
                            }
                        }

                    } else {
                        Logger.error(TAG, "searchDictionary fail:${response.code},${response.message}")
                    }
                }, {
                    Logger.error(TAG, "searchDictionary e:${it.message}")
                })
    }

    companion object {
        /**
         * Log tag for the dictionary fetch messages.
         */
        private const val TAG = "GuestInvitationEditPresenter"
    }

}
