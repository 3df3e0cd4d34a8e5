package com.evrotix.home.licence

/**
 * 审核用户类型
 */
enum class LicenceAuditUserType(private val value: String, val type: Int) {
    //业主
    OWNER("业主", 1) ,
    // 员工
    EMPLOYEE("员工", 2)
}
