package util

import app.util.NumberUtil

/** An amount string as the pay pages show it. */
fun String.formatString(): String = NumberUtil.formatString(this) ?: this
