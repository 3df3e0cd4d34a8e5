package com.evrotix.home.licence

/**
 * 申报任务处理状态
 */
enum class LicenceComplexPassStatus(val type: Int,private val chnName: String) {

    // 业主确认中
    OWNER_CONFIRMING(1, "业主确认中"),
    // 业主确认过期
    OWNER_CONFIRM_EXPIRED(2, "业主确认过期"),
    // 物业审核中
    EMP_CONFIRMING(3, "物业审核中"),
    // 物业审核过期
    EMP_CONFIRM_EXPIRED(4, "物业审核过期"),
    // 已拒绝
    REJECT(5, "已拒绝"),
    // 待使用
    UNUSED(6, "待使用"),
    // 已使用
    USED(7, "已使用"),
    // 已失效
    INVALID(8, "已失效"),

    // 待确认
    CONFIRMING(9, "待确认"),
    // 待审核
    READY_AUDIT(10, "待审核"),
    // 确认过期
    CONFIRM_EXPIRED(11, "确认过期"),
}
