/*
 * Changes how a TextView lays out its text when it has a right compound drawable. The text and the
 * drawable are kept together on the left, and the remaining width goes into right padding.
 */
package com.belberio.lib.common.view.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

/**
 * @Description 绘制到右侧的TextView
 */
@SuppressLint("AppCompatCustomView")
class DrawableTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : TextView(context, attributeSet) {

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        // The compound drawables are ordered left, top, right, bottom, so index 2 is the right
        // drawable.
        val rightDrawable = drawables.getOrNull(2)
        if (rightDrawable != null) {
            val measuredText = paint.measureText(text.toString())
            // For example, with text 80 px wide, padding 8 and a drawable 24 px wide, the result
            // is 112.
            val drawableWidth = measuredText + compoundDrawablePadding + rightDrawable.intrinsicWidth
            if (width - drawableWidth > 0) {
                // In a 200 px view, this sets the right padding to 88, so the text and drawable
                // take the left 112 px.
                setPadding(0, 0, (width - drawableWidth).toInt(), 0)
                canvas.translate(-(width - drawableWidth - paddingRight - paddingLeft) / 2, 0f)
            }
        }
        super.onDraw(canvas)
    }

}
