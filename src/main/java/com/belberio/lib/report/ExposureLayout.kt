package com.belberio.lib.report

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose exposure is tracked by an [ExposureTracker] while it is attached to a window.
 */
class ExposureLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tracker = ExposureTracker(this)

    /** Share of the view (0..1) that must be visible to count as exposed. */
    var showRatio: Float = 0f
        set(value) {
            field = value
            tracker.setRatio(value)
        }

    /** Milliseconds the view must stay exposed. */
    var timeLimit: Int = 0
        set(value) {
            field = value
            tracker.setMinDuration(value)
        }

    var exposureCallback: ExposureCallback? = null
        set(value) {
            field = value
            value?.let { tracker.setCallback(it) }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tracker.startTracking()
    }

    override fun onDetachedFromWindow() {
        tracker.stopTracking()
        super.onDetachedFromWindow()
    }
}
