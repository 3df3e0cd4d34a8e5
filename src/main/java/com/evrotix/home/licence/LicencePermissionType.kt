package com.evrotix.home.licence

/**
 * 审核结果
 */
enum class LicencePermissionType(private val value: String, val type: Int) {

    // 拒绝
    REJECT("拒绝", 0),
    // 同意
    APPROVED("同意", 1)

}
