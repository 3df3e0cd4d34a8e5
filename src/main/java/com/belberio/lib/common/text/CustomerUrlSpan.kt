/*
 * A URLSpan drawn without an underline, and in the given color instead of the default link color
 * when one is supplied.
 */
package com.belberio.lib.common.text

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * 自定义超链接span
 */
class CustomerUrlSpan(url: String?, private val color: Int?) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        color?.let { ds.color = it }
    }
}
