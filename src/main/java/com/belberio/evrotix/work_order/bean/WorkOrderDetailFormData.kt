/*
 * Holds the fields of a work order detail form as Serializable data, with most of them read-only
 * outside the class through private setters. Two values are derived from the stored data: whether
 * the range marks a public area, and the first classification name. equals, hashCode and toString
 * all read the same ten fields, so two forms are equal even when amount, isHideAmount or remark
 * differ.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

/** 工单详情表单 */
class WorkOrderDetailFormData : Serializable {
    /** 记录日期 */
    private var recordDate: String? = null

    /** 生成时间 */
    lateinit var createTime: String
        private set

    /** 客户名称 */
    var customerName: String? = null
        private set

    /** 问题/建议/事项 */
    lateinit var problemDesc: String
        private set

    /** 问题分类 */
    private var classifyName: List<String>? = null

    /** 图片地址 */
    var imgUrls: List<String>? = null
        private set

    /** 工单来源 */
    private lateinit var source: String

    /** 录音文件路径 */
    var audioUrl: String? = null
        private set

    /** 工单范围 */
    lateinit var range: String
        private set

    /** 期望服务时间 */
    var expectServiceTime: String? = null
    var amount: String? = null
    var isHideAmount: Boolean = false
    var remark: String? = null
        private set

    /**
     * Checks for an exact string match on range, so any other value counts as not public,
     * including one with extra spaces. Because range is lateinit, calling this before range is
     * assigned throws.
     */
    fun isPublicArea(): Boolean = range == "公区"

    /**
     * Null when the list is null and also when it is empty; for example, ["A", "B"] gives "A".
     */
    val firstClassifyName: String?
        get() = classifyName?.firstOrNull()

    /**
     * Reads the lateinit fields range, problemDesc, source and createTime, so comparing an
     * instance where any of them is unset throws instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkOrderDetailFormData) return false

        if (range != other.range) return false
        if (expectServiceTime != other.expectServiceTime) return false
        if (problemDesc != other.problemDesc) return false
        if (imgUrls != other.imgUrls) return false
        if (source != other.source) return false
        if (classifyName != other.classifyName) return false
        if (customerName != other.customerName) return false
        if (createTime != other.createTime) return false
        if (recordDate != other.recordDate) return false
        if (audioUrl != other.audioUrl) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, so equal forms get equal hashes; each null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = range.hashCode()
        result = 31 * result + (expectServiceTime?.hashCode() ?: 0)
        result = 31 * result + problemDesc.hashCode()
        result = 31 * result + (imgUrls?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + (classifyName?.hashCode() ?: 0)
        result = 31 * result + (customerName?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        result = 31 * result + (recordDate?.hashCode() ?: 0)
        result = 31 * result + (audioUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkOrderDetailFormData(range=$range, expectServiceTime=$expectServiceTime, problemDesc=$problemDesc, imgUrls=$imgUrls, source=$source, classifyName=$classifyName, customerName=$customerName, createTime=$createTime, recordDate=$recordDate, audioUrl=$audioUrl)"
    }
}
