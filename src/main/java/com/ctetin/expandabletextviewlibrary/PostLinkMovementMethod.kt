/*
 * Link movement method that clears an ExpandableTextView's linkHit flag on each touch before
 * delegating to the parent class. One lazily created instance is shared.
 */
package com.ctetin.expandabletextviewlibrary

import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView

class PostLinkMovementMethod : ExpandableTextView.LocalLinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // 交给父类处理前重置 ExpandableTextView 的标记
        if (widget is ExpandableTextView) {
            // Reset so the superclass handling always sees linkHit as false.
            widget.linkHit = false
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Kotlin's lazy() is synchronized by default, so concurrent first calls get the same
         * instance.
         */
        private val lazyInstance: Lazy<PostLinkMovementMethod> = lazy { PostLinkMovementMethod() }

        fun getInstance(): PostLinkMovementMethod = lazyInstance.value
    }
}
