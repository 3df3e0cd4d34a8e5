/*
 * Gives each location failure case a numeric code from 1 to 4 and a user-facing message.
 */
package com.belberio.lib.common.utils

enum class LocationErrorStatus(
    val code: Int,
    val message: String
) {

    USER_REJECT_PERMISSION_OR_NO_PERMISSION(1, "用户已拒绝/无权限"),
    USER_CANCEL_PERMISSION(2, "用户取消申请,48小时内不可再次申请"),
    USER_CANCEL_GPS_FUNCTION(3, "用户未开启定位功能并取消"),
    USER_GPS_FUNCTION_UNABLE(4, "用户未开启定位功能");

}
