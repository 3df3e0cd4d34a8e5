/*
 * Wraps an optional mutable list of HouseKeeperInfo with a showButton flag. The explicit equals,
 * hashCode and toString take the place of the ones the data class would generate.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class HouseKeeperBean(val userList: MutableList<HouseKeeperInfo>?, val showButton: Boolean) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseKeeperBean) return false

        // userList is a MutableList, so changing its contents after the bean is used as a key
        // changes both equality and hash.
        if (userList != other.userList) return false
        if (showButton != other.showButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userList?.hashCode() ?: 0
        // Boolean.hashCode is 1231 for true and 1237 for false, so a null list with showButton
        // true hashes to 31 × 0 + 1231 = 1231.
        result = 31 * result + showButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "HouseKeeperBean(userList=$userList, showButton=$showButton)"
    }


}
