/*
 * Smooth scroller that puts its target item at the top of the list, not just in view.
 */
package com.evrotix.home.view.authority

import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: ChooseCommunityCityActivity?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
