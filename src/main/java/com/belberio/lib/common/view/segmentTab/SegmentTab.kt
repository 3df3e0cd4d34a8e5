/*
 * Pairs a tab's string-resource title with the action run on selection.
 */
package com.belberio.lib.common.view.segmentTab

import android.view.View
import androidx.annotation.StringRes

data class SegmentTab(
    @StringRes val tabTitle: Int,
    val tabAction: (view: View, position: Int) -> Unit
)
