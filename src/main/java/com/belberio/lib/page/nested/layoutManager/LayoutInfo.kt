/*
 * Describes which layout manager to build and its settings; both factory interfaces take it as
 * input.
 */
package com.belberio.lib.page.nested.layoutManager

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap

data class LayoutInfo (
    val type: Int,
    val orientation: Int = LinearLayoutManager.VERTICAL,
    val reverseLayout: Boolean = false,
    private val denominator: Int = 1,
    val flexDirection: Int = FlexDirection.ROW,
    val flexWrap: Int = FlexWrap.WRAP
) {
    val spanCount: Int
        get() {
            // Any denominator of 1 or less, including 0 or negatives, gives a span count of 1; for
            // example 3 gives 3, 0 gives 1.
            return if (denominator > 1) {
                denominator
            } else {
                1
            }
        }
}
