/*
 * A FrameLayout implementing WidgetPage, so the widget list screen lists it; the one-argument
 * constructor passes null attributes.
 */
package com.belberio.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SegmentedPicker : FrameLayout, WidgetPage {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {

    }

    fun setCurrentItem(i: Int) {

    }

    companion object
}
