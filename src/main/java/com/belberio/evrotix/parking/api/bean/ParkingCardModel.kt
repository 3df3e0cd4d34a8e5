/*
 * Holds one parking month-card record and turns it into what a card row shows and does. Checks on
 * cardStatus and type pick the colors, icons and text; the plate and place data become a styled
 * summary; the buttons and popMenus lists drive the actions. A click goes either straight to
 * handleRouter with a button's code, or through handlePopMenus, which shows a bottom sheet and
 * then calls handleRouter with the chosen menu's code. handleRouter opens screens by route,
 * passing this object itself where a whole model is needed, or runs the unbind request and
 * broadcasts a list refresh on success. readOnly is the only mutable field, and setting it makes
 * canShowActions false.
 */
package com.belberio.evrotix.parking.api.bean

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.event.EventBus
import app.util.ToastUtil
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.belberio.evrotix.parking.api.ParkingApi
import com.belberio.evrotix.parking.utils.CardPayStatus
import com.belberio.evrotix.parking.utils.CardStatus
import com.belberio.evrotix.parking.view.monthCard.ApplyParkingCardActivity
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.launch
import java.io.Serializable
import com.belberio.evrotix.R

/**
 * 停车月卡信息
 */
class ParkingCardModel(
    val communityId: String?,
    val communityName: String?,
    val parkId: String?,
    val cardId: String?,
    val monthCardId: String,
    val name: String?,
    val cardStatus: String?,
    val cardStatusName: String?,
    val timeDesc: String?,
    val cause: String?,
    val tips: String?,
    val type: String?,
    val version: String?,
    val placeNum: Int?,
    val plateNum: String?,
    // 车牌信息
    val plateList: List<ParkingLicenceItem>? = null,
    val popMenus: List<MenuModel>?,
    val buttons: List<MenuModel>?,
    // 是否只读
    var readOnly: Boolean = false
) : Serializable {
    /**
     * True for exactly four statuses. getStatusColorResId uses this to gray out the place and
     * plate text, and isInfoHighlighted returns its negation.
     */
    fun isSuspended() = cardStatus == CardStatus.FIVE.status
            || cardStatus == CardStatus.TWELVE.status
            || cardStatus == CardStatus.FOURTEEN.status
            || cardStatus == CardStatus.FIFTEEN.status

    /**
     * Compares the raw string. A null or any other value is neither type one nor type two.
     */
    fun isTypeOne(): Boolean {
        return type == "01"
    }

    fun isTypeTwo(): Boolean {
        return type == "02"
    }

    // 车牌数限制
    fun getRuleLimit(ruleItem: ParkingRuleItem?): Int {
        // Starts at 1 so the limit is 1 when ruleItem or the chosen field is null.
        var limitCount = 1
        // Type "01" reads propertyPlateMax. Every other type, including "02" and null, reads
        // rentPlateMax. For example, type "02" with rentPlateMax 3 returns 3, while type "01" with
        // a null propertyPlateMax returns 1.
        if (isTypeOne()) {
            ruleItem?.propertyPlateMax?.let {
                limitCount = it
            }
        } else {
            ruleItem?.rentPlateMax?.let {
                limitCount = it
            }
        }
        return limitCount
    }

    // 是否有可操作的菜单或按钮
    fun canShowActions(): Boolean {
        // readOnly wins over any menus or buttons, so a read-only card never offers actions even
        // when both lists are filled.
        return if (readOnly) {
            // 只读不展示
            false
        } else {
            hasPopMenus() || (!buttons.isNullOrEmpty())
        }
    }

    /**
     * Shows tips as-is. The layout shows the hint that triggers this only when hasTips is true.
     */
    fun showTipDialog(view: View) {
        val context = view.context
        MaterialDialog(context).show {
            title(text = "温馨提示")
            message(text = tips)
            positiveButton(text = "我知道了")
        }
    }

    // 非车牌管理的按钮
    fun getOtherButton(): MenuModel? {
        // Returns the first button whose code is not "plateManage", so any later such buttons are
        // never shown. A null or empty list gives null.
        buttons?.let {
            for (b in it) {
                if (b.code != "plateManage") {
                    return b
                }
            }
        }
        return null
    }

    // 车牌管理
    fun getPlateManageButton(): MenuModel? {
        // Returns the first button coded "plateManage". Together with getOtherButton this splits
        // the list into at most one primary and one secondary action.
        buttons?.let {
            for (b in it) {
                if (b.code == "plateManage") {
                    return b
                }
            }
        }
        return null
    }

    // 展示车位&车牌
    fun getPlateSummary(): CharSequence {
        // Builds the text in order: the place count, then each plate, with " | " separators drawn
        // in the separator color while the items use the status color.
        val utils = SpanUtils()
        var hasPlace = false
        // The place count is shown only for type "02". A type "01" card with a placeNum shows no
        // place count.
        if (isTypeTwo() && placeNum != null) {
            utils.append("$placeNum" + "个车位").setForegroundColor(getStatusColorResId())
            hasPlace = true
        }
        plateNum?.let {
            // 车牌号以逗号分隔
            val split = it.split(",")
            // Empty pieces are dropped, so stray or trailing commas add no blank entries or extra
            // separators.
            val plateList: MutableList<String> = ArrayList()
            for (s in split) {
                if (s.isNotEmpty()) {
                    plateList.add(s)
                }
            }
            var index = 0
            // A separator goes before every plate except the first, unless a place count was
            // written first. For example, type "02", placeNum 2 and plateNum "A1,,B2" give "2个车位 |
            // A1 | B2"; a null plateNum gives only "2个车位".
            plateList.forEach { plate ->
                if (index != 0 || hasPlace) {
                    utils.append(" | ").setForegroundColor(ResourceUtils.getColorRes(R.color.parking_separator))
                }
                utils.append(plate).setForegroundColor(getStatusColorResId())
                index++
            }
        }
        return utils.create()
    }

    fun hasPopMenus(): Boolean {
        return !popMenus.isNullOrEmpty()
    }

    /**
     * Compares every constructor field, including the mutable readOnly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingCardModel) return false

        if (communityId != other.communityId) return false
        if (communityName != other.communityName) return false
        if (parkId != other.parkId) return false
        if (cardId != other.cardId) return false
        if (monthCardId != other.monthCardId) return false
        if (name != other.name) return false
        if (cardStatus != other.cardStatus) return false
        if (cardStatusName != other.cardStatusName) return false
        if (timeDesc != other.timeDesc) return false
        if (cause != other.cause) return false
        if (tips != other.tips) return false
        if (type != other.type) return false
        if (version != other.version) return false
        if (placeNum != other.placeNum) return false
        if (plateNum != other.plateNum) return false
        if (plateList != other.plateList) return false
        if (popMenus != other.popMenus) return false
        if (buttons != other.buttons) return false
        return readOnly == other.readOnly
    }

    /**
     * Hashes the same fields equals compares, with null counted as 0. Because readOnly takes part,
     * changing it changes the hash, so a card must not be mutated while it sits in a hash-based
     * set or map.
     */
    override fun hashCode(): Int {
        var result = communityId?.hashCode() ?: 0
        result = 31 * result + (communityName?.hashCode() ?: 0)
        result = 31 * result + (parkId?.hashCode() ?: 0)
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + monthCardId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cardStatus?.hashCode() ?: 0)
        result = 31 * result + (cardStatusName?.hashCode() ?: 0)
        result = 31 * result + (timeDesc?.hashCode() ?: 0)
        result = 31 * result + (cause?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (placeNum?.hashCode() ?: 0)
        result = 31 * result + (plateNum?.hashCode() ?: 0)
        result = 31 * result + (plateList?.hashCode() ?: 0)
        result = 31 * result + (popMenus?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + readOnly.hashCode()
        return result
    }

    /**
     * Returns whatever ResourceUtils.getColorRes gives. THREE maps to the primary color, SIX to
     * the warning color, and every other or null status to the default text color.
     */
    fun getStatusTextResId(): Int {
        return when (cardStatus) {
            CardStatus.THREE.status -> ResourceUtils.getColorRes(R.color.parking_statusPrimary)
            CardStatus.SIX.status -> ResourceUtils.getColorRes(R.color.parking_statusWarning)
            else -> ResourceUtils.getColorRes(R.color.parking_textDefault)
        }
    }

    /**
     * Maps status groups to four drawables. Statuses not listed, including the suspended ones
     * except THIRTEEN, fall to the default icon.
     */
    fun getStatusIcon(): Drawable? {
        return when (cardStatus) {
            CardStatus.ONE.status, CardStatus.TWO.status,
            CardStatus.SEVENTEEN.status, CardStatus.EIGHTEEN.status -> {
                ResourceUtils.getDrawableRes(R.drawable.parking_status_one)
            }

            CardStatus.THREE.status,
            CardStatus.FOUR.status,
            CardStatus.SIXTEEN.status -> {
                ResourceUtils.getDrawableRes(R.drawable.parking_status_three)
            }

            CardStatus.SIX.status,
            CardStatus.SEVEN.status,
            CardStatus.EIGHT.status,
            CardStatus.NINE.status,
            CardStatus.TEN.status,
            CardStatus.ELEVEN.status,
            CardStatus.THIRTEEN.status -> {
                ResourceUtils.getDrawableRes(R.drawable.parking_status_six)
            }

            else -> {
                ResourceUtils.getDrawableRes(R.drawable.parking_status_default)
            }
        }
    }

    // 切分车牌数
    fun getPlateCount(): Int? {
        // Counts every comma-separated piece, empty ones included, so "A,,B" gives 3 while
        // getPlateSummary shows two plates. A null plateNum gives null.
        return plateNum?.split(",")?.size
    }

    /**
     * Colors the delay text through getDelayTextColor. It is a separate mapping from
     * getStatusTextResId, so the same status can color the title and the delay text differently.
     */
    fun getButtonTextResId(): Int {
        return when (cardStatus) {
            CardStatus.FOUR.status -> ResourceUtils.getColorRes(R.color.parking_statusPrimary)
            CardStatus.SEVEN.status,
            CardStatus.EIGHT.status,
            CardStatus.NINE.status,
            CardStatus.TEN.status,
            CardStatus.ELEVEN.status,
            CardStatus.THIRTEEN.status -> ResourceUtils.getColorRes(R.color.parking_statusWarning)

            CardStatus.SIXTEEN.status -> ResourceUtils.getColorRes(R.color.parking_textHint)
            CardStatus.SEVENTEEN.status,
            CardStatus.EIGHTEEN.status -> ResourceUtils.getColorRes(R.color.parking_textButtonAlt)

            else -> ResourceUtils.getColorRes(R.color.parking_textDefault)
        }
    }

    /**
     * Only SEVENTEEN and EIGHTEEN get the alternate hint color. It is used both for the tips text
     * and for the hint icon tint.
     */
    fun getHintTextResId(): Int {
        return when (cardStatus) {
            CardStatus.SEVENTEEN.status, CardStatus.EIGHTEEN.status ->
                ResourceUtils.getColorRes(R.color.parking_textHintAlt)

            else ->
                ResourceUtils.getColorRes(R.color.parking_textHint)
        }
    }

    override fun toString(): String {
        return "ParkingCardModel(communityId=$communityId, communityName=$communityName, parkId=$parkId, " +
                "cardId=$cardId, monthCardId=$monthCardId, name=$name, cardStatus=$cardStatus, " +
                "cardStatusName=$cardStatusName, timeDesc=$timeDesc, cause=$cause, tips=$tips, type=$type, " +
                "version=$version, placeNum=$placeNum, plateNum=$plateNum, plateList=$plateList, " +
                "popMenus=$popMenus, buttons=$buttons, readOnly=$readOnly)"
    }

    // 车位与车牌文字颜色
    fun getStatusColorResId(): Int {
        // Suspended cards use the default text color; all others use the plate color.
        // getPlateSummary calls this for both the place count and each plate.
        return ResourceUtils.getColorRes(if (isSuspended()) R.color.parking_textDefault else R.color.parking_textPlate)
    }

    /**
     * 处理菜单点击事件
     */
    @SuppressLint("CheckResult")
    fun handlePopMenus(view: View) {
        // Only names are shown, so entries with a null name are removed first.
        val context = view.context
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            // Filtering before mapping keeps the indexes of the shown names equal to indexes into
            // menus, so the clicked index picks the matching code. A null popMenus shows an empty
            // sheet that only has the cancel button.
            val menus = this@ParkingCardModel.popMenus?.filter { it.name != null }.orEmpty()
            listItems(
                items = menus.mapNotNull { it.name }
            ) { _, index, _ ->
                dismiss()
                // Dismisses the sheet before routing, so the next screen or the unbind dialog is
                // not shown on top of it.
                handleRouter(menus[index].code, view)
            }

            // 添加取消按钮
            negativeButton(text = "取消")
        }
    }

    /**
     * 处理菜单或按钮的路由
     */
    fun handleRouter(route: String?, view: View) {
        // Routes are matched by exact string. A null or unknown code does nothing.
        when (route) {
            // 延期
            "renew" -> {
                // Renew and pay open the same screen with cardId and differ only in the payType
                // value.
                ARouter.getInstance()
                    .build("/park/go/renew/parking/card")
                    .withString("monthCardId", cardId) // 月卡id
                    .withString("payType", CardPayStatus.RENEW_CARD.value)
                    .navigation()
            }

            // 补交费
            "pay" -> {
                ReportManager.EventTracker.trackEvent(view.context, "X04002003")
                ARouter.getInstance()
                    .build("/park/go/renew/parking/card")
                    .withString("monthCardId", cardId) // 月卡id
                    .withString("payType", CardPayStatus.ADD_CARD.value)
                    .navigation()
            }

            // 重新申请
            "reApply" -> {
                ReportManager.EventTracker.trackEvent(view.context, "X04002002")
                // Passes this card to the apply screen so it can start from the existing data.
                ApplyParkingCardActivity.start(view.context, model = this)
            }

            // 生效
            "effective" -> {
                // Passes this object as a Serializable extra, so every field, including the plate,
                // menu and button lists, is serialized along with it.
                ARouter.getInstance()
                    .build("/park/go/verify/mobile")
                    .withSerializable("ParkingListCardModel", this)
                    .navigation()
            }

            // 解绑
            "unbind" -> {
                val context = view.context
                MaterialDialog(context).show {
                    title(res = R.string.parking_unbindTitle)
                    message(res = R.string.parking_unbindMessage)
                    positiveButton(res = R.string.parking_confirm) {
                        // The request runs only when the view's context is a BaseActivity. With
                        // any other context, the confirm button does nothing further.
                        val activity = view.context as? BaseActivity
                        if (activity != null) {
                            // lifecycleScope ties the request to the activity, so it is cancelled
                            // if the activity is destroyed before the response arrives.
                            activity.lifecycleScope.launch {
                                activity.showLoadingDialog()
                                // A null cardId is sent as the result of orEmpty rather than being
                                // skipped.
                                val r = ParkingApi.parkingApi.unbindParkingCard(hashMapOf<String, Any>("cardId" to this@ParkingCardModel.cardId.orEmpty()))
                                activity.dismissDialog()
                                if (r.isSuccess()) {
                                    activity.showToast(activity.getString(R.string.parking_unbindSuccess))
                                    // Success is announced by event instead of by changing this
                                    // object, so whoever listens for this key reloads the card
                                    // list.
                                    EventBus.send("parking_card_list_refresh")
                                } else {
                                    Logger.error("ParkingCardModel", r.errorMessage())
                                    ToastUtil.showToastWithDetail(r.errorMessage())
                                }
                            }
                        }
                    }
                    negativeButton(res = R.string.parking_cancel)
                }
            }

            // 车牌管理
            "plateManage" -> {
                // Records the tracking event before opening plate management with the whole card.
                ReportManager.EventTracker.trackEvent(
                    view.context,
                    "X04001006"
                )
                ARouter.getInstance()
                    .build("/park/go/license")
                    .withSerializable("ParkingListCardModel", this)
                    .navigation()
            }
        }
    }

    fun hasTips(): Boolean {
        return !tips.isNullOrEmpty()
    }

    // The names the card's binding (item_parking_card) reads.
    fun getTitleText(): String? = name
    fun getStatusText(): String? = cardStatusName
    fun getIcon(): Drawable? = getStatusIcon()
    fun getInfoText(): CharSequence = getPlateSummary()
    fun getDelayText(): String? = timeDesc
    fun getTipsText(): String? = tips
    fun getActionPrimary(): MenuModel? = getPlateManageButton()
    fun getActionSecondary(): MenuModel? = getOtherButton()
    fun isTipsHintVisible(): Boolean = hasTips()
    fun isCloseVisible(): Boolean = hasPopMenus()
    /**
     * Always true. The header visibility does not depend on the card's state.
     */
    fun isHeaderVisible(): Boolean = true
    /**
     * Highlighted exactly when the card is not in one of the four suspended statuses.
     */
    fun isInfoHighlighted(): Boolean = !isSuspended()
    fun getTitleColor(): Int = getStatusTextResId()
    fun getDelayTextColor(): Int = getButtonTextResId()
    fun getTipsTextColor(): Int = getHintTextResId()
    /**
     * Uses the same color as the tips text, so the hint icon and the tips always match.
     */
    fun getTipsHintTint(): Int = getHintTextResId()
    /**
     * Opens the plain tips dialog. The icon is shown only when isTipsHintVisible is true.
     */
    fun onTipsHintClick(view: View) = showTipDialog(view)

    companion object {}
}
