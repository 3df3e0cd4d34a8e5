/*
 * Maps each login method to an integer code returned by getValue.
 */
package com.evrotix.login.constants

enum class LoginType(private var value: Int) {
    LOGIN_MOBILE(2),
    LOGIN_WECHAT(3),
    LOGIN_SCAN(4),
    LOGIN_PASSWORD(5),
    ;

    fun getValue() = value
}
