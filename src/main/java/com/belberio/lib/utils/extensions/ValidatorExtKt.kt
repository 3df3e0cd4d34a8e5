package com.belberio.lib.utils.extensions

import android.util.Patterns

/**
 * 是否为Web URL地址
 */
fun String.isWebUrl(): Boolean {
    return Patterns.WEB_URL.matcher(this).matches()
}

/**
 * 强密码检查
 */
fun String.isStrongPassword(): Boolean {
    // Eight or more allowed characters are required. The lookaheads reject any string using only
    // two classes, so it must draw on three of: uppercase, lowercase, digits, listed symbols.
    return "^(?![a-zA-Z]+\$)(?![A-Z0-9]+\$)(?![A-Z\$@!%*#?&._~^]+\$)(?![a-z0-9]+\$)(?![a-z\$@!%*#?&._~^]+\$)(?![0-9\$@!%*#?&._~^]+\$)[a-zA-Z0-9\$@!%*#?&._~^]{8,}\$".toRegex()
        .matches(this)
}
