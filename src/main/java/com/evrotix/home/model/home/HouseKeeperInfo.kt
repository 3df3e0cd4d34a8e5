/*
 * Serializable data holder for a housekeeper's profile; only isAtWork reads the private
 * workStatus, comparing it with WorkStatus.AT_WORK.value.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class HouseKeeperInfo  (
    private val userId // 用户id
    :String? = null,

    val userName        // 用户名称
    :String?,

    val nickName        // 用户昵称
    :String?,

    val houseAddress    // 小区地址
    :String?,

    val mobile          // 电话号码
    :String?,

    private val workStatus  //管家上班状态
    :Int?,

    val iconUrl //管家头像
    :String? = null,

    var isAuth  // 是否已认证
    : Boolean = true

): Serializable {
    val isAtWork: Boolean //是否在岗
        get() {
            val curStatus   =   workStatus
            val atWorkStatus   =  WorkStatus.AT_WORK.value
            // A null workStatus counts as off duty, so isAtWork returns false rather than failing.
            return    curStatus   !=  null   &&  curStatus ==  atWorkStatus
        }
}
