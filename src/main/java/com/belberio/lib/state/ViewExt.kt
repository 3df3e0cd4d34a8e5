/*
 * Layout helpers that replace a view's layout params with new FrameLayout params and return the
 * view for chaining.
 */
package com.belberio.lib.state

import android.view.View
import android.widget.FrameLayout

/**
 * 给 View 设置上下左右的间距
 */
fun View.setMargins(
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0
): View {
    // Any earlier params, gravity included, are replaced, and the view is set to fill its parent.
    val params = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )
    params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
    layoutParams = params
    return this
}

/**
 * 对 View 设置 gravity
 */
fun View.setGravity(gravity: Int): View {
    // Margins set by setMargins are lost because the params are rebuilt at wrap size.
    layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        this.gravity = gravity
    }
    return this
}
