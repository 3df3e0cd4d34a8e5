package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for the SimpleRatingBar widget (com.willy.ratingbar, not served by the registries): five
 * stars in a row; a tap on the n-th star sets the rating to n unless the bar is an indicator.
 */
class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    private var listener: OnRatingChangeListener? = null
    private var indicator = false

    var rating: Float
        get() = ratingValue
        set(value) = update(value, false)

    private fun update(value: Float, fromUser: Boolean) {
        if (childCount == 5) for (i in 0 until 5) (getChildAt(i) as TextView).text = if (i < value) "★" else "☆"
        ratingValue = value
        listener?.onRatingChange(this, value, fromUser)
    }

    private var ratingValue = 0f

    init {
        orientation = HORIZONTAL
        for (i in 1..5) addView(TextView(context).apply {
            text = "☆"
            textSize = 28f
            setOnClickListener {
                if (!indicator) update(i.toFloat(), true)
            }
        })
    }

    fun setIsIndicator(isIndicator: Boolean) {
        indicator = isIndicator
    }

    fun setOnRatingChangeListener(l: OnRatingChangeListener?) {
        listener = l
    }
}
