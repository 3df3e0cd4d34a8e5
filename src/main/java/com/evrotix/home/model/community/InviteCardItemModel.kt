/*
 * Holds one visitor invitation record and derives what a pass card shows from its raw integer
 * codes. Most fields have private setters that nothing in the class calls, so their values arrive
 * through deserialization; Gson's @SerializedName maps the letterType key onto guestType. The
 * codes states, visitReason and guestType are compared with the .value of the VisitState,
 * VisitReason and GuestType constants, or used as enum indexes, to choose titles, icons, colors,
 * messages and door flags. Drawables and colors come from Utils.getApp(), so those getters need
 * the application context. equals, hashCode and toString cover every stored field except
 * isPayable.
 */
package com.evrotix.home.model.community

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.belberio.lib.utils.Logger
import com.google.gson.annotations.SerializedName
import com.evrotix.home.api.bean.DoorPassConfig
import com.evrotix.home.view.visitor.GuestType
import com.evrotix.home.view.visitor.VisitReason
import com.evrotix.home.view.visitor.VisitSource
import com.evrotix.home.view.visitor.VisitState

import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.belberio.evrotix.R

class InviteCardItemModel : Serializable {
    /**
     * These are lateinit, so reading one before it is set throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString read every one of
     * them.
     */
    lateinit var id: String
        private set
    lateinit var userName: String
        private set
    lateinit var orgName: String
        private set
    lateinit var orgId: String
        private set
    lateinit var phonenumber: String
        private set
    var phoneType: String? = null
        private set
    var master: String? = null
        private set
    lateinit var houseId: String
        private set
    lateinit var roomAddr: String
        private set
    /**
     * The end date is optional; when it is set, dateRangeText and validDateText show a range
     * instead of a single day.
     */
    var estimatedTime: LocalDate? = null
        private set
    private var estimatedEndTime: LocalDate? = null
    var arrivalTime: String? = null
        private set
    /**
     * Status code, used as a zero-based index into VisitState.values() and also compared with the
     * VisitState constants' value fields.
     */
    var states: Int = 0
        private set

    var carNumber: String? = null
        private set
    /**
     * Reason code: visitReasonType treats it as one-based, while the other members compare it
     * directly with .value fields or with customerAuditReasons entries.
     */
    private var visitReason = 0

    @SerializedName("letterType")
    var guestType = 0
        private set
    private var source: Int? = null
    /**
     * Reason codes that the shown getters treat as awaiting the resident's own confirmation while
     * the state is AUDITING.
     */
    private var customerAuditReasons: List<Int>? = null

    var doorPassingConfig: DoorPassConfig? = null
        private set //门禁配置

    /** Whether the visitor's parking fee can be paid now (the detail's pay button). */
    var isPayable: Boolean? = null

    /**
     * The resident's per-channel grants; authorizedDoors also requires doorPassingConfig to allow
     * that channel.
     */
    private var authorizedBTDoor = false
    private var authorizedQRDoor = false
    var visitorId: Int = 0
        private set

    /**
     * Only the value 1 enables isDoorPassEnabled; null or any other number disables it.
     */
    private var doorSwitch: Int? = null

    val visitReasonType: VisitReason
        get() = try {
            // For example, code 1 maps to the first VisitReason constant; code 0 gives index -1,
            // which throws and falls back to OTHERS after logging.
            VisitReason.values()[visitReason - 1]
        } catch (e: Exception) {
            Logger.error("InviteCardItemModel", "error VisitReason = $visitReason")
            VisitReason.OTHERS
        }

    val visitState: VisitState
        get() {
            return try {
                // Any code outside 0 until values().size throws and maps to INVALID, so unknown
                // codes never crash the UI.
                VisitState.values()[states]
            } catch (e: Exception) {
                Logger.error("InviteCardItemModel", "error state = $states")
                VisitState.INVALID
            }
        }

    val statusIcon: Drawable?
        get() {
            // Non-friend guests always get the placeholder image, whatever their state.
            return if (isFriendGuest) {
                if (isInvalidState || states == VisitState.REJECTED.value) {
                    Utils.getApp().getDrawable(R.drawable.visit_pass_icon_disabled)
                } else {
                    Utils.getApp().getDrawable(R.drawable.visit_pass_valid)
                }

            } else {
                Utils.getApp().getDrawable(R.drawable.image_placeholder)
            }
        }


    /**
     * The status code returned by toStatusCode is resolved as a color resource, and unknown states
     * resolve through the INVALID fallback of visitState.
     */
    val statusColor: Int
        get() = ContextCompat.getColor(
            Utils.getApp(),
            VisitState.toStatusCode(visitState)
        )


    val timeLabel: String
        get() {
            var label = "来访时间"
            // Only the DEOCRATE reason switches the label to the valid-date wording; every other
            // code keeps the visit-time wording.
            if (visitReason == VisitReason.DEOCRATE.value) {
                label = "有效日期"
            }
            return label
        }

    val visitReasonCode: Int
        get() = visitReason

    fun getTextColor(): Int {
        // The invalid and rejected test comes first, so a state is never checked for AUDITING once
        // it has matched that group.
        return if (isInvalidState || states == VisitState.REJECTED.value) {
            Color.parseColor("#595959")
        } else if (states == VisitState.AUDITING.value) {
            Color.parseColor("#313D56")
        } else {
            Color.parseColor("#634234")
        }
    }

    /**
     * NOT_NO_TIME and DEPRECATED count as invalid here, together with INVALID and EXPIRED.
     */
    val isInvalidState: Boolean
        get() = (states == VisitState.INVALID.value
                || states == VisitState.EXPIRED.value
                || states == VisitState.NOT_NO_TIME.value
                || states == VisitState.DEPRECATED.value)

    /**
     * Requires doorSwitch set to 1, a door config, and that config allowing the current
     * visitReason.
     */
    val isDoorPassEnabled: Boolean
        get() = doorSwitch != null && doorSwitch == 1
                && doorPassingConfig != null && doorPassingConfig!!.canOpenForReason(visitReason)

    val isFriendGuest: Boolean
        get() = guestType == GuestType.FRIEND.value

    val isNormalGuest: Boolean
        get() = guestType == GuestType.NORMAL.value

    val isResidentSource: Boolean
        get() = source != null && source == VisitSource.RESIDENT.value

    fun hasDoorAuthorization(): Boolean {
        // The allowed states include INVALID and NOT_NO_TIME, so a pass that isInvalidState
        // reports can still return true when either channel grant is set.
        return (states == VisitState.NOT_NO_TIME.value || states == VisitState.INVALID.value
                || states == VisitState.UNVISITED.value || states == VisitState.VISITED.value) &&
                (authorizedBTDoor || authorizedQRDoor)
    }

    val isTemporaryGuest: Boolean
        get() = guestType == GuestType.TEMPORARY.value

    /**
     * A null or empty car number gives an empty string.
     */
    val carDescription: String
        get() = if (carNumber != null && carNumber!!.isNotEmpty()) {
            "驾驶[$carNumber]可进入小区"
        } else {
            ""
        }

    val isResidentInvalid: Boolean
        get() = isResidentSource && isInvalidState

    /**
     * Same condition as isCustomerAuditPending and as the AUDITING branch of statusMessage.
     */
    val isNeedCustomerAudit: Boolean
        get() = states == VisitState.AUDITING.value && customerAuditReasons != null &&
                customerAuditReasons!!.contains(visitReason)

    val isCustomerAuditPending: Boolean
        get() = states == VisitState.AUDITING.value && customerAuditReasons != null &&
                customerAuditReasons!!.contains(visitReason)

    /**
     * Same condition as isUnvisitedNonTemporary.
     */
    val isUnvisitedVisitor: Boolean
        get() = !isTemporaryGuest && states == VisitState.UNVISITED.value

    val isUnvisitedNonTemporary: Boolean
        get() = !isTemporaryGuest && states == VisitState.UNVISITED.value

    /**
     * isChecked and isEditable take part in equality, so changing either flag makes two otherwise
     * identical records unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteCardItemModel) return false

        if (id != other.id) return false
        if (userName != other.userName) return false
        if (orgName != other.orgName) return false
        if (orgId != other.orgId) return false
        if (phonenumber != other.phonenumber) return false
        if (phoneType != other.phoneType) return false
        if (master != other.master) return false
        if (houseId != other.houseId) return false
        if (roomAddr != other.roomAddr) return false
        if (estimatedTime != other.estimatedTime) return false
        if (estimatedEndTime != other.estimatedEndTime) return false
        if (arrivalTime != other.arrivalTime) return false
        if (states != other.states) return false
        if (carNumber != other.carNumber) return false
        if (visitReason != other.visitReason) return false
        if (guestType != other.guestType) return false
        if (source != other.source) return false
        if (customerAuditReasons != other.customerAuditReasons) return false
        if (doorPassingConfig != other.doorPassingConfig) return false
        if (authorizedBTDoor != other.authorizedBTDoor) return false
        if (authorizedQRDoor != other.authorizedQRDoor) return false
        if (visitorId != other.visitorId) return false
        if (doorSwitch != other.doorSwitch) return false
        if (isChecked != other.isChecked) return false
        if (isEditable != other.isEditable) return false

        return true
    }

    /**
     * Uses the same fields as equals, which keeps equal objects on equal hashes; a field added to
     * one must be added to the other. Null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + orgName.hashCode()
        result = 31 * result + orgId.hashCode()
        result = 31 * result + phonenumber.hashCode()
        result = 31 * result + (phoneType?.hashCode() ?: 0)
        result = 31 * result + (master?.hashCode() ?: 0)
        result = 31 * result + houseId.hashCode()
        result = 31 * result + roomAddr.hashCode()
        result = 31 * result + (estimatedTime?.hashCode() ?: 0)
        result = 31 * result + (estimatedEndTime?.hashCode() ?: 0)
        result = 31 * result + (arrivalTime?.hashCode() ?: 0)
        result = 31 * result + states
        result = 31 * result + (carNumber?.hashCode() ?: 0)
        result = 31 * result + visitReason
        result = 31 * result + guestType
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (customerAuditReasons?.hashCode() ?: 0)
        result = 31 * result + (doorPassingConfig?.hashCode() ?: 0)
        result = 31 * result + authorizedBTDoor.hashCode()
        result = 31 * result + authorizedQRDoor.hashCode()
        result = 31 * result + visitorId
        result = 31 * result + (doorSwitch?.hashCode() ?: 0)
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isEditable.hashCode()
        return result
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, matching the check in carDescription.
     */
    fun hasCarNumber(): Boolean {
        return !TextUtils.isEmpty(carNumber)
    }

    /**
     * Builds a new list on each call: Bluetooth door names first, then QR door names. A channel is
     * included only when both the grant and the config allow it, null name lists are skipped, and
     * duplicate names are kept.
     */
    val authorizedDoors: List<String>
        get() {
            val doors: MutableList<String> = ArrayList()
            if (authorizedBTDoor && doorPassingConfig != null && doorPassingConfig!!.canOpenByBT()) {
                val btDoors = doorPassingConfig!!.nameForBTDoors
                if (btDoors != null) {
                    doors.addAll(btDoors)
                }
            }
            if (authorizedQRDoor && doorPassingConfig != null && doorPassingConfig!!.canOpenByQR()) {
                val qrDoors = doorPassingConfig!!.nameForQRDoors
                if (qrDoors != null) {
                    doors.addAll(qrDoors)
                }
            }
            return doors
        }

    val passTitle: String
        get() = if (states == VisitState.AUDITING.value) {
            "待确认通行条"
        } else {
            "访客通行条"
        }

    /**
     * AUDITING is tested first; it is not part of isInvalidState, so the order only decides
     * between the auditing icon and the other two.
     */
    val passIcon: Drawable?
        get() = if (states == VisitState.AUDITING.value) {
            Utils.getApp().getDrawable(R.drawable.visit_pass_auditing)
        } else if (isInvalidState || states == VisitState.REJECTED.value) {
            Utils.getApp().getDrawable(R.drawable.visit_pass_invalid)
        } else {
            Utils.getApp().getDrawable(R.drawable.visit_pass_valid)
        }

    /**
     * Each terminal state maps to one fixed message.
     */
    val statusMessage: String
        get() {
            var statusMessage = ""
            if (states == VisitState.INVALID.value) {
                statusMessage = "此通行条已失效\n"
            } else if (states == VisitState.EXPIRED.value) {
                statusMessage = "此通行条确认超时\n"
            } else if (states == VisitState.AUDITING.value) {
                // While auditing, a reason listed in customerAuditReasons asks the resident to
                // confirm; any other reason shows the waiting-for-property message.
                if (customerAuditReasons != null && customerAuditReasons!!.contains(
                        visitReason
                    )
                ) {
                    statusMessage = "请核对信息并确认是否同意访问\n"
                } else {
                    statusMessage = "物业正在核对信息，请耐心等待审核结果"
                }
            } else if (states == VisitState.REJECTED.value) {
                statusMessage = "此通行条已被拒绝\n"
            } else if (states == VisitState.NOT_NO_TIME.value) {
                statusMessage = "未按时到访\n"
            } else if (states == VisitState.DEPRECATED.value) {
                statusMessage = "访客登记已被取消\n"
            } else {

                // This branch covers UNVISITED, VISITED and any code not matched above, and adds
                // the car line only when carNumber is non-empty.
                if (carNumber != null && carNumber!!.isNotEmpty()) {
                    statusMessage = "将此通行条出示给门岗即可通行\n驾驶[$carNumber]可进入小区"
                } else {
                    statusMessage = "将此通行条出示给门岗即可通行\n"
                }
            }
            return statusMessage
        }

    val dateRangeText: String
        get() {
            // With an end date present, a null start is concatenated as the text null, because the
            // safe call yields null inside string concatenation.
            if (estimatedEndTime != null) {
                val fmt = DateTimeFormatter.ofPattern("yyyy年MM月dd日")
                return (estimatedTime?.format(fmt) + "至\n"
                        + estimatedEndTime?.format(fmt))
            } else if (estimatedTime != null) {
                //朋友来访时通行条中日期格式稍有不同
                return if (guestType == GuestType.FRIEND.value) {
                    // Friend guests get spaces around the year, month and day units; other guests
                    // get the compact pattern.
                    estimatedTime?.format(DateTimeFormatter.ofPattern(" yyyy 年 MM 月 dd 日")) ?: ""
                } else {
                    estimatedTime?.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) ?: ""
                }
            }
            return ""
        }

    override fun toString(): String {
        return "InviteCardItemModel(id=$id, userName=$userName, orgName=$orgName, orgId=$orgId, phonenumber=$phonenumber, phoneType=$phoneType, master=$master, houseId=$houseId, roomAddr=$roomAddr, estimatedTime=$estimatedTime, estimatedEndTime=$estimatedEndTime, arrivalTime=$arrivalTime, states=$states, carNumber=$carNumber, visitReason=$visitReason, guestType=$guestType, source=$source, customerAuditReasons=$customerAuditReasons, doorPassingConfig=$doorPassingConfig, authorizedBTDoor=$authorizedBTDoor, authorizedQRDoor=$authorizedQRDoor, visitorId=$visitorId, doorSwitch=$doorSwitch, isChecked=$isChecked, isEditable=$isEditable)"
    }

    val arrivalNotice: String
        get() = "到达小区后\n请将此函出示给门岗\n期待与你相聚～"

    /**
     * Uses LocalDate.toString, so dates appear in ISO yyyy-MM-dd form here, unlike the pattern in
     * dateRangeText; a null start renders as null.
     */
    val validDateText: String
        get() = if (estimatedEndTime != null) {
            "有效日期${estimatedTime}至$estimatedEndTime"
        } else "来访日期$estimatedTime"

    /**
     * These UI flags start false and have no accessors in the class, yet they still feed equals,
     * hashCode and toString.
     */
    private var isChecked = false
    private var isEditable = false
}
