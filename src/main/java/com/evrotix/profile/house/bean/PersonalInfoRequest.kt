/*
 * Every field defaults to null, so callers may pass any subset by name.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class PersonalInfoRequest(
    val userName: String? = null,
    val nickName: String? = null,
    val gender: Int? = null,
    val birthday: String? = null
) : Serializable
