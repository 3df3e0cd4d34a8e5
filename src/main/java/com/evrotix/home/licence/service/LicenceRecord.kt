/*
 * Holds one licence record as Gson reads it from the JSON keys in the @SerializedName annotations,
 * and derives display values from it for views. Three getters map complexPassStatus?.code to a
 * colour, an icon and a badge drawable. All three use the same three groups of
 * LicenceComplexPassStatus types, and a null or unlisted code falls into the same group as the
 * rejected and expired ones. Button visibilities come from the codes in button.menu, and the leave
 * reason text comes from leaveReason. Every getter recomputes its value on each read and loads
 * resources through the application context from Utils.getApp().
 */
package com.evrotix.home.licence.service

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.annotations.SerializedName
import com.evrotix.home.licence.LicenceAuditUserType
import com.evrotix.home.licence.LicenceComplexPassStatus
import com.evrotix.home.licence.MenuButtonType
import java.io.Serializable
import com.belberio.evrotix.R

/**
 * Implements Serializable so a whole record can be written out as a Java object. For that to
 * succeed, the nested PropertyList, LicenceButton and ComplexPassStatusModel values must be
 * serializable too.
 */
data class LicenceRecord(
    @SerializedName("auditStatus") val auditStatus: Int,
    @SerializedName("authType") val authType: Int,
    @SerializedName("communityId") val communityId: String?,
    @SerializedName("communityName") val communityName: String?,
    @SerializedName("houseId") val houseId: String?,
    @SerializedName("houseName") val houseName: String?,
    @SerializedName("leaveReason") val leaveReason: Int = -1,// 搬离原因(0:自住，1:租售，2:幸福搬迁，3:非自住)
    @SerializedName("leaveDate") val leaveDate: String?,
    @SerializedName("leaveTime") var leaveTime: String?,
    @SerializedName("carNumber") val carNumber: String?,
    @SerializedName("passId") val passId: String?,
    @SerializedName("propertyList") val propertyList: PropertyList?,
    @SerializedName("propertyNames") val propertyNames: List<String>? = null,
    @SerializedName("propertyCount") val propertyCount: Int = 0,
    @SerializedName("button") val button: LicenceButton? = null,
    @SerializedName("recordType") val recordType: Int = -1,
    @SerializedName("username") val username: String?,
    @SerializedName("auditUserType") val auditUserType: Int = LicenceAuditUserType.OWNER.type,
    @SerializedName("arrearage") val arrearage: Int = 0, // 欠费
    @SerializedName("propertyPhoneNumber") val propertyPhoneNumber: String? = null,// 物业联系电话
    @SerializedName("complexPassStatus") val complexPassStatus: ComplexPassStatusModel? = null
) : Serializable {

    val statusColor: Int
        get() = Utils.getApp().getColor(
            when (complexPassStatus?.code) {
                // Codes for confirmation or audit still in progress map to the processing colour.
                // statusIcon and statusBadge repeat this grouping, so a new status code must be
                // added to all three whens to keep them consistent.
                LicenceComplexPassStatus.OWNER_CONFIRMING.type,
                LicenceComplexPassStatus.EMP_CONFIRMING.type,
                LicenceComplexPassStatus.CONFIRMING.type,
                LicenceComplexPassStatus.READY_AUDIT.type -> R.color.licence_status_processing

                // Expired, rejected, used and invalid codes all share the failed colour.
                LicenceComplexPassStatus.OWNER_CONFIRM_EXPIRED.type,
                LicenceComplexPassStatus.EMP_CONFIRM_EXPIRED.type,
                LicenceComplexPassStatus.REJECT.type,
                LicenceComplexPassStatus.USED.type,
                LicenceComplexPassStatus.INVALID.type,
                LicenceComplexPassStatus.CONFIRM_EXPIRED.type -> R.color.licence_status_failed

                // Only UNUSED gives the valid colour. A null complexPassStatus or any unlisted
                // code falls to else and shows the failed colour.
                LicenceComplexPassStatus.UNUSED.type -> R.color.licence_status_valid
                else -> R.color.licence_status_failed
            }
        )

    // 未审核状态，或自主申请且审核通过
    val isAuditPending: Boolean
        get() = (auditStatus == 0) || ((auditStatus == 2) and (recordType == 0))

    /**
     * Only auditStatus 3 counts as audited. isAuditPending needs 0, or 2 with recordType 0, so the
     * two are never both true.
     */
    val isAudited: Boolean
        get() = auditStatus == 3

    /**
     * Any leaveReason outside 0 to 3, including the default -1, gives an empty string, so callers
     * can bind the result without a null check.
     */
    val leaveReasonText: String
        get() = when (leaveReason) {
            0 -> StringUtils.getString(R.string.service_licence_leave_reason_self_inhabitance)
            1 -> StringUtils.getString(R.string.service_licence_leave_reason_lease_or_sale)
            2 -> StringUtils.getString(R.string.service_licence_leave_reason_happy_move)
            3 -> StringUtils.getString(R.string.service_licence_leave_reason_notSelfHome)
            else -> ""
        }

    /**
     * Uses the same three groups as statusColor: person alert while in progress, correct for
     * UNUSED, and icon_error for everything else, including a null status.
     */
    val statusIcon: Drawable?
        @SuppressLint("UseCompatLoadingForDrawables")
        get() = Utils.getApp().getDrawable(
            when (complexPassStatus?.code) {
                LicenceComplexPassStatus.OWNER_CONFIRMING.type,
                LicenceComplexPassStatus.EMP_CONFIRMING.type,
                LicenceComplexPassStatus.CONFIRMING.type,
                LicenceComplexPassStatus.READY_AUDIT.type -> R.drawable.icon_person_alert

                LicenceComplexPassStatus.OWNER_CONFIRM_EXPIRED.type,
                LicenceComplexPassStatus.EMP_CONFIRM_EXPIRED.type,
                LicenceComplexPassStatus.REJECT.type,
                LicenceComplexPassStatus.USED.type,
                LicenceComplexPassStatus.INVALID.type,
                LicenceComplexPassStatus.CONFIRM_EXPIRED.type -> R.drawable.icon_error

                LicenceComplexPassStatus.UNUSED.type -> R.drawable.icon_correct
                else -> R.drawable.icon_error
            }
        )

    /**
     * Background badge for the status, chosen by the same grouping. complexPassStatusText is null
     * when complexPassStatus is null, but the badge still falls back to task_red_bg.
     */
    val statusBadge: Drawable?
        @SuppressLint("UseCompatLoadingForDrawables")
        get() = Utils.getApp().getDrawable(
            when (complexPassStatus?.code) {
                LicenceComplexPassStatus.OWNER_CONFIRMING.type,
                LicenceComplexPassStatus.EMP_CONFIRMING.type,
                LicenceComplexPassStatus.CONFIRMING.type,
                LicenceComplexPassStatus.READY_AUDIT.type -> R.drawable.task_blue_bg

                LicenceComplexPassStatus.OWNER_CONFIRM_EXPIRED.type,
                LicenceComplexPassStatus.EMP_CONFIRM_EXPIRED.type,
                LicenceComplexPassStatus.REJECT.type,
                LicenceComplexPassStatus.USED.type,
                LicenceComplexPassStatus.INVALID.type,
                LicenceComplexPassStatus.CONFIRM_EXPIRED.type -> R.drawable.task_red_bg

                LicenceComplexPassStatus.UNUSED.type -> R.drawable.task_green_bg
                else -> R.drawable.task_red_bg
            }
        )

    /**
     * If button or menu is null, the comparison with true fails, so the action is hidden rather
     * than throwing. The two contact buttons below follow the same rule. GONE is used, so hidden
     * buttons take no layout space.
     */
    val auditButtonVisibility: Int
        get() = if (button?.menu?.contains(MenuButtonType.AUDIT.type) == true) View.VISIBLE else View.GONE

    val contactOwnerButtonVisibility: Int
        get() = if (button?.menu?.contains(MenuButtonType.CONTACT_OWNER.type) == true) View.VISIBLE else View.GONE

    val contactPropertyButtonVisibility: Int
        get() = if (button?.menu?.contains(MenuButtonType.CONTACT_PROPERTY.type) == true) View.VISIBLE else View.GONE


    /**
     * EMP_CONFIRMING hides the owner field whatever recordType is. Otherwise the field shows only
     * for recordType 1, so the default -1 hides it.
     */
    val ownerFieldVisibility: Int
        get() = if (complexPassStatus?.code == LicenceComplexPassStatus.EMP_CONFIRMING.type) View.GONE else if (recordType == 1) View.VISIBLE else View.GONE

    /**
     * 复合状态
     */
    val complexPassStatusText: String?
        get() = complexPassStatus?.desc

}
