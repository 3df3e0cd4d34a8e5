/*
 * Pairs two non-null strings with a mutable editting flag, all serializable.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class MyHouse(
    var houseName: String,
    var houseDetail: String,
    var editting: Boolean
): Serializable
