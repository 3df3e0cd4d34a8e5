package com.evrotix.home.view.visitor

/**
 * Codes start at 1, so value is the ordinal plus one; convert by value, not by ordinal.
 */
enum class GuestType(val value: Int) {
    FRIEND(1),// 亲友

    NORMAL(2), // 普通

    TEMPORARY(3); // 临时
}
