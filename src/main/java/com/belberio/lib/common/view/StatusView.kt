/*
 * A blank view whose height is fixed to the system status bar height, read once at construction,
 * while its width is taken from the parent's measure spec.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val statusBarHeight: Int

    init {
        // The dimension is looked up by name in the platform's android package.
        statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, statusBarHeight)
    }

    companion object
}
