/*
 * Holds one community activity record as nullable mutable fields and derives display values from
 * them. Most derived members branch on the single activityStatus code. Some compare it against
 * ActivityStatus values (statusBadgeColor, endStatusColor, getStatusText). Others compare it
 * against MyStartStatus values (statusLabel, statusIconRes, isJoined, canRegister), and a null or
 * unmatched code falls to each member's default. formatDate turns the two activity time strings
 * into the activityTimeRange text. equals, hashCode and toString cover all thirty declared
 * properties, including the two private ones, so two instances with equal field values compare
 * equal.
 */
package com.evrotix.home.model.home

import android.content.Context

import com.blankj.utilcode.util.TimeUtils

import jointime.JoinTimeInfo

import java.io.Serializable

import com.belberio.evrotix.R

class CommunityActivityContent : Serializable {
    var title: String? = null
    var address: String? = null
    var activityId: String? = null
    /**
     * Separate from registerPersonCount; equals and hashCode compare and hash the two
     * independently.
     */
    var registeredPersonCount: Int? = null
    var propagandaPic: String? = null

    var propagandaBigPic: String? = null
    var router: String? = null
    var type: Int? = null
    var activityStartTime: String? = null
    var activityEndTime: String? = null

    /**
     * One Int code read against two enumerations, ActivityStatus or MyStartStatus, depending on
     * which member reads it, so the same value can land in different branches of different
     * members.
     */
    var activityStatus: Int? = null
    var registerPersonCount: Int? = null
    var registerStartTime: String? = null
    var registerEndTime: String? = null
    /**
     * isNoPerson treats both null and any value at or below zero as having no participants.
     */
    var personCount: Int? = null

    /**
     * Declared private with no setter and initialised to null; within this class it is read only
     * by equals, hashCode and toString.
     */
    private val joinTimeInfo: JoinTimeInfo? = null

    var desc: String? = null
    var subtitle: String? = null
    var avatarUrls: List<String>? = null
    var tagText: String? = null
    var orgId: String? = null

    var voteNumber: Int? = null
    /**
     * Drives isEvaluable, which accepts only the NOT_COMMENT and HAS_COMMENT types.
     */
    var evaluateStatus: Int? = null
    var evaluateId: String? = null
    var communityId: String? = null
    /**
     * Like joinTimeInfo, private and read in this class only by equals, hashCode and toString;
     * sceneName is the public field beside it.
     */
    private val sceneId: String? = null
    var sceneName: String? = null

    var auditRejectReason: String? = null
    var h5Url: String? = null
    /**
     * canRegister returns false while this is null or empty, whatever the status.
     */
    var registerPageH5Url: String? = null

    // 活动的进度
    val statusBadgeColor: Int
        get() {
            // Returns a color resource id. WARMING maps to pending; PROGRESS, COLLECTING,
            // FILTERING and VOTING map to active; END maps to closed. Null or any other code also
            // gets pending, so it cannot be told apart from WARMING by color.
            return if (activityStatus != null && activityStatus == ActivityStatus.WARMING.value) {
                R.color.activity_status_pending
            } else if (activityStatus != null && activityStatus == ActivityStatus.PROGRESS.value) {
                R.color.activity_status_active
            } else if (activityStatus != null && activityStatus == ActivityStatus.COLLECTING.value) {
                R.color.activity_status_active
            } else if (activityStatus != null && activityStatus == ActivityStatus.FILTERING.value) {
                R.color.activity_status_active
            } else if (activityStatus != null && activityStatus == ActivityStatus.VOTING.value) {
                R.color.activity_status_active
            } else if (activityStatus != null && activityStatus == ActivityStatus.END.value) {
                R.color.activity_status_closed
            } else R.color.activity_status_pending
        }

    /**
     * Returns a drawable resource id, not a color: END gets the ended drawable and every other
     * code, including null, gets the normal one.
     */
    val endStatusColor: Int
        get() = if (activityStatus != null && activityStatus == ActivityStatus.END.value) {
            R.drawable.activity_status_ended
        } else R.drawable.activity_status_normal

    val activityTimeRange: String
        get() {
            // Each side is formatted on its own, so a missing time leaves that side empty: both
            // times null gives "-", and only an end time gives "-" followed by that date.
            val leftTime = formatDate(activityStartTime)
            val rightTime = formatDate(activityEndTime)
            return "$leftTime-$rightTime"
        }

    /**
     * Parses with TimeUtils.string2Date and formats with TimeUtils.date2String to "yyyy.MM.dd". A
     * null time, or a null result from formatting, yields "" rather than null.
     */
    fun formatDate(time: String?): String {
        // The parsed Date is passed straight into date2String, so what comes out for an unparsable
        // string depends on how those two library calls handle it, not on any check here.
        val formatDate = if (time != null) TimeUtils.date2String(TimeUtils.string2Date(time), "yyyy.MM.dd") else null
        return formatDate ?: ""
    }

    /**
     * A null status short-circuits to false; any code other than the two comment types is also
     * false.
     */
    val isEvaluable: Boolean
        get() = if (evaluateStatus == null) {
            false
        } else evaluateStatus == ActivityJudgeStatus.NOT_COMMENT.type || evaluateStatus == ActivityJudgeStatus.HAS_COMMENT.type

    /**
     * True only for the waitBegin, join and going MyStartStatus codes. These three are a subset of
     * the codes canRegister accepts.
     */
    val isJoined: Boolean
        get() = (activityStatus != null && activityStatus == MyStartStatus.waitBegin.value
                || activityStatus != null && activityStatus == MyStartStatus.join.value
                || activityStatus != null && activityStatus == MyStartStatus.going.value)

    /**
     * The null check comes first, so the non-null assertion is reached only after personCount was
     * seen non-null: null gives true, 0 gives true, 3 gives false.
     */
    val isNoPerson: Boolean
        get() = personCount == null || personCount!! <= 0

    /**
     * Both conditions must hold. The status must be one of waitBegin, join, going, end, withdraw
     * or soldOut, and registerPageH5Url must be non-empty. waitAudit, waitPublish, noPass, null or
     * an unknown code always yields false.
     */
    fun canRegister(): Boolean {
        if ((activityStatus != null && activityStatus == MyStartStatus.waitBegin.value
                        || activityStatus != null && activityStatus == MyStartStatus.join.value
                        || activityStatus != null && activityStatus == MyStartStatus.going.value
                        || activityStatus != null && activityStatus == MyStartStatus.end.value
                        || activityStatus != null && activityStatus == MyStartStatus.withdraw.value
                        || activityStatus != null && activityStatus == MyStartStatus.soldOut.value)) {
            // The URL is the registration page target, so an empty one blocks registration even
            // for an allowed status.
            if (!registerPageH5Url.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same six ActivityStatus codes as statusBadgeColor but returns localized resource
     * strings. Null or any other code yields an empty string, so callers get text that may be
     * blank rather than a null.
     */
    fun getStatusText(context: Context): String {
         return if (activityStatus != null && activityStatus == ActivityStatus.WARMING.value) {
            context.getString(R.string.activity_status_warming)
        } else if (activityStatus != null && activityStatus == ActivityStatus.PROGRESS.value) {
            context.getString(R.string.activity_status_progress)
        } else if (activityStatus != null && activityStatus == ActivityStatus.END.value) {
            context.getString(R.string.activity_status_end)
        } else if (activityStatus != null && activityStatus == ActivityStatus.COLLECTING.value) {
            context.getString(R.string.activity_status_collecting)
        } else if (activityStatus != null && activityStatus == ActivityStatus.FILTERING.value) {
            context.getString(R.string.activity_status_filtering)
        } else if (activityStatus != null && activityStatus == ActivityStatus.VOTING.value) {
            context.getString(R.string.activity_status_voting)
        } else ""
    }

    /**
     * Compares all thirty properties one by one. avatarUrls uses list equality, element by
     * element, and joinTimeInfo uses its own equals. Because every field is mutable, changing one
     * after the instance is stored in a hashed collection changes its equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityActivityContent) return false

        if (title != other.title) return false
        if (address != other.address) return false
        if (activityId != other.activityId) return false
        if (registeredPersonCount != other.registeredPersonCount) return false
        if (propagandaPic != other.propagandaPic) return false
        if (propagandaBigPic != other.propagandaBigPic) return false
        if (router != other.router) return false
        if (type != other.type) return false
        if (activityStartTime != other.activityStartTime) return false
        if (activityEndTime != other.activityEndTime) return false
        if (activityStatus != other.activityStatus) return false
        if (registerPersonCount != other.registerPersonCount) return false
        if (registerStartTime != other.registerStartTime) return false
        if (registerEndTime != other.registerEndTime) return false
        if (personCount != other.personCount) return false
        if (joinTimeInfo != other.joinTimeInfo) return false
        if (subtitle != other.subtitle) return false
        if (desc != other.desc) return false
        if (avatarUrls != other.avatarUrls) return false
        if (tagText != other.tagText) return false
        if (orgId != other.orgId) return false
        if (voteNumber != other.voteNumber) return false
        if (evaluateStatus != other.evaluateStatus) return false
        if (evaluateId != other.evaluateId) return false
        if (communityId != other.communityId) return false
        if (sceneId != other.sceneId) return false
        if (sceneName != other.sceneName) return false
        if (auditRejectReason != other.auditRejectReason) return false
        if (h5Url != other.h5Url) return false
        if (registerPageH5Url != other.registerPageH5Url) return false

        return true
    }

    /**
     * Folds the same thirty properties in the same order as equals, multiplying by 31 at each
     * step, with null contributing 0 and Int overflow wrapping. If only title is set, the result
     * is title.hashCode() times 31 to the 29th power, wrapped to Int. Add any new field to equals
     * and here together.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (activityId?.hashCode() ?: 0)
        result = 31 * result + (registeredPersonCount?.hashCode() ?: 0)
        result = 31 * result + (propagandaPic?.hashCode() ?: 0)
        result = 31 * result + (propagandaBigPic?.hashCode() ?: 0)
        result = 31 * result + (router?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (activityStartTime?.hashCode() ?: 0)
        result = 31 * result + (activityEndTime?.hashCode() ?: 0)
        result = 31 * result + (activityStatus?.hashCode() ?: 0)
        result = 31 * result + (registerPersonCount?.hashCode() ?: 0)
        result = 31 * result + (registerStartTime?.hashCode() ?: 0)
        result = 31 * result + (registerEndTime?.hashCode() ?: 0)
        result = 31 * result + (personCount?.hashCode() ?: 0)
        result = 31 * result + (joinTimeInfo?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (avatarUrls?.hashCode() ?: 0)
        result = 31 * result + (tagText?.hashCode() ?: 0)
        result = 31 * result + (orgId?.hashCode() ?: 0)
        result = 31 * result + (voteNumber?.hashCode() ?: 0)
        result = 31 * result + (evaluateStatus?.hashCode() ?: 0)
        result = 31 * result + (evaluateId?.hashCode() ?: 0)
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (sceneId?.hashCode() ?: 0)
        result = 31 * result + (sceneName?.hashCode() ?: 0)
        result = 31 * result + (auditRejectReason?.hashCode() ?: 0)
        result = 31 * result + (h5Url?.hashCode() ?: 0)
        result = 31 * result + (registerPageH5Url?.hashCode() ?: 0)
        return result
    }

    // 我发起的活动的状态文字
    val statusLabel: String
        get() {
            // Maps the nine MyStartStatus codes to fixed literal labels written in the code rather
            // than taken from resources, unlike getStatusText. Null or any other code gives an
            // empty string.
            return if (activityStatus != null && activityStatus == MyStartStatus.waitAudit.value) {
                "待审核"
            } else if (activityStatus != null && activityStatus == MyStartStatus.waitPublish.value) {
                "待发布"
            } else if (activityStatus != null && activityStatus == MyStartStatus.waitBegin.value) {
                "未开始"
            } else if (activityStatus != null && activityStatus == MyStartStatus.join.value) {
                "报名中"
            } else if (activityStatus != null && activityStatus == MyStartStatus.going.value) {
                "进行中"
            } else if (activityStatus != null && activityStatus == MyStartStatus.withdraw.value) {
                "已撤回"
            } else if (activityStatus != null && activityStatus == MyStartStatus.end.value) {
                "已结束"
            } else if (activityStatus != null && activityStatus == MyStartStatus.noPass.value) {
                "不通过"
            } else if (activityStatus != null && activityStatus == MyStartStatus.soldOut.value) {
                "已下架"
            } else ""
        }

    /**
     * Returns color resource ids. waitAudit, waitPublish and waitBegin map to pending; join and
     * going map to active; withdraw, end and noPass map to closed; soldOut has its own color. Null
     * or unknown codes fall back to pending.
     */
    val statusIconRes: Int
        get() {
            return if (activityStatus != null && activityStatus == MyStartStatus.waitAudit.value) {
                R.color.activity_status_pending
            } else if (activityStatus != null && activityStatus == MyStartStatus.waitPublish.value) {
                R.color.activity_status_pending
            } else if (activityStatus != null && activityStatus == MyStartStatus.waitBegin.value) {
                R.color.activity_status_pending
            } else if (activityStatus != null && activityStatus == MyStartStatus.join.value) {
                R.color.activity_status_active
            } else if (activityStatus != null && activityStatus == MyStartStatus.going.value) {
                R.color.activity_status_active
            } else if (activityStatus != null && activityStatus == MyStartStatus.withdraw.value) {
                R.color.activity_status_closed
            } else if (activityStatus != null && activityStatus == MyStartStatus.end.value) {
                R.color.activity_status_closed
            } else if (activityStatus != null && activityStatus == MyStartStatus.noPass.value) {
                R.color.activity_status_closed
            } else if (activityStatus != null && activityStatus == MyStartStatus.soldOut.value) {
                R.color.activity_status_sold_out
            } else R.color.activity_status_pending
        }

    /**
     * Prints every property, including the private joinTimeInfo and sceneId, in the same order as
     * equals.
     */
    override fun toString(): String {
        return "CommunityActivityContent(title=$title, address=$address, activityId=$activityId, registeredPersonCount=$registeredPersonCount, propagandaPic=$propagandaPic, propagandaBigPic=$propagandaBigPic, router=$router, type=$type, activityStartTime=$activityStartTime, activityEndTime=$activityEndTime, activityStatus=$activityStatus, registerPersonCount=$registerPersonCount, registerStartTime=$registerStartTime, registerEndTime=$registerEndTime, personCount=$personCount, joinTimeInfo=$joinTimeInfo, subtitle=$subtitle, desc=$desc, avatarUrls=$avatarUrls, tagText=$tagText, orgId=$orgId, voteNumber=$voteNumber, evaluateStatus=$evaluateStatus, evaluateId=$evaluateId, communityId=$communityId, sceneId=$sceneId, sceneName=$sceneName, auditRejectReason=$auditRejectReason, h5Url=$h5Url, registerPageH5Url=$registerPageH5Url)"
    }

    companion object


}
