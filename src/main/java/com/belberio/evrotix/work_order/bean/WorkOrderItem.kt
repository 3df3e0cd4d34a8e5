/*
 * Describes one work order entry, with its task state, classification tag and asset data; it is
 * serializable and mostly read-only outside the class. Derived members turn the raw fields into
 * display values. taskKey decides the paying, finished and comment states and picks between two
 * status color resources. classifyTag picks a category drawable, a category color and a short
 * label. assetType chooses how the location text is built. Equality and hashing cover all sixteen
 * stored fields.
 */
package com.belberio.evrotix.work_order.bean

import com.belberio.evrotix.work_order.ColorResources
import com.belberio.evrotix.work_order.DrawableResources
import com.belberio.lib.common.constant.AssetsType
import java.io.Serializable
import com.belberio.evrotix.R

class WorkOrderItem : Serializable {
    /** 工单 ID */
    lateinit var workOrderId: String
        private set

    /** 分类 */
    var classifyName: String? = null
        private set

    /** 分类标签 */
    private var classifyTag: String? = null

    /** 工单范围 */
    private var range: String? = null

    /** 问题描述 */
    lateinit var problemDesc: String
        private set

    /** 房屋信息 */
    private var houseInfo: String? = null

    /** 资产描述 */
    private var assetInfo: String? = null

    /** 资产类型 */
    private var assetType: Int? = null

    /** 项目名称 */
    private var communityName: String? = null

    /** 项目 ID */
    var communityId: String? = null
        private set

    /** 任务接单描述 */
    lateinit var taskName: String
        private set

    /** 任务接单 ID */
    var taskId: String? = null
        private set

    /** 任务接单状态键值 */
    private lateinit var taskKey: String

    /** 任务接单标题 */
    var taskTitle: String? = null
        private set

    /** 工单图片链接 */
    var imgUrl: String? = null
        private set

    /** 录音文件下载URL */
    var audioUrl: String? = null
        private set

    /**
     * Compares against one exact key; because taskKey is lateinit, calling this before it is set
     * throws.
     */
    fun isPaying(): Boolean = taskKey == "Paying"

    /**
     * For a house asset, joins the community name and house info, reading nulls as empty; for
     * example, "A" and null give "A". A null assetType never matches, so it falls through to
     * assetInfo, or to "" when that is also null.
     */
    val assetLocation: String
        get() =
            if (assetType == AssetsType.HOUSE.value) {
                "${communityName ?: ""}${houseInfo ?: ""}"
            } else {
                assetInfo ?: ""
            }

    /**
     * Exactly two keys count as finished; every other key, including "Paying" and "Comment", is
     * not finished.
     */
    fun isFinished(): Boolean = taskKey == "Completed" || taskKey == "Closed"

    /**
     * Returns a color resource ID: the completed color for finished orders and the processing
     * color for all others.
     */
    val statusIconRes: Int
        get() = if (isFinished()) R.color.work_order_completed else R.color.work_order_processing

    fun isCommentTask(): Boolean = taskKey == "Comment"

    /**
     * Each pair of tags shares one drawable, and a null or unlisted tag falls to the other
     * category. categoryColor below maps the same tags, so a tag added here must be added there
     * too to keep icon and color in step.
     */
    fun getCategory(): Int =
        when (classifyTag) {
            "投诉",
            "维修" -> DrawableResources.categoryComplaint
            "报事",
            "建议" -> DrawableResources.categorySuggestion
            else -> DrawableResources.categoryOther
        }

    val categoryColor: Int
        get() =
            when (classifyTag) {
                "投诉",
                "维修" -> ColorResources.categoryComplaint
                "报事",
                "建议" -> ColorResources.categorySuggestion
                else -> ColorResources.categoryOther
            }

    /**
     * Keeps at most the first two characters: "ABC" gives "AB" and a one-character tag stays
     * whole. An empty tag gives "", and only null gives the fallback label.
     */
    val classifyTagShort: String
        get() = classifyTag?.substring(0, minOf(2, classifyTag!!.length)) ?: "其他"

    fun hasClassifyTag(): Boolean = !classifyTag.isNullOrEmpty()

    /**
     * Returns false for both a null title and an empty one.
     */
    fun hasTaskTitle(): Boolean = taskTitle?.isNotEmpty() == true

    /**
     * Compares all sixteen fields, and hashCode folds in the same fields in the same order.
     * workOrderId, problemDesc, taskName and taskKey are lateinit, so an instance missing any of
     * them throws here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkOrderItem) return false

        if (workOrderId != other.workOrderId) return false
        if (classifyName != other.classifyName) return false
        if (classifyTag != other.classifyTag) return false
        if (range != other.range) return false
        if (problemDesc != other.problemDesc) return false
        if (houseInfo != other.houseInfo) return false
        if (assetInfo != other.assetInfo) return false
        if (assetType != other.assetType) return false
        if (communityName != other.communityName) return false
        if (communityId != other.communityId) return false
        if (taskName != other.taskName) return false
        if (taskId != other.taskId) return false
        if (taskKey != other.taskKey) return false
        if (taskTitle != other.taskTitle) return false
        if (imgUrl != other.imgUrl) return false
        if (audioUrl != other.audioUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workOrderId.hashCode()
        result = 31 * result + (classifyName?.hashCode() ?: 0)
        result = 31 * result + (classifyTag?.hashCode() ?: 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + problemDesc.hashCode()
        result = 31 * result + (houseInfo?.hashCode() ?: 0)
        result = 31 * result + (assetInfo?.hashCode() ?: 0)
        result = 31 * result + (assetType?.hashCode() ?: 0)
        result = 31 * result + (communityName?.hashCode() ?: 0)
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + taskName.hashCode()
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + taskKey.hashCode()
        result = 31 * result + (taskTitle?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (audioUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkOrderItem(workOrderId=$workOrderId, classifyName=$classifyName, classifyTag=$classifyTag, range=$range, problemDesc=$problemDesc, houseInfo=$houseInfo, assetInfo=$assetInfo, assetType=$assetType, communityName=$communityName, communityId=$communityId, taskName=$taskName, taskId=$taskId, taskKey=$taskKey, taskTitle=$taskTitle, imgUrl=$imgUrl, audioUrl=$audioUrl)"
    }

    companion object
}
