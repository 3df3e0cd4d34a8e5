/*
 * Flexbox layout manager whose vertical scrolling can be switched off at runtime through the
 * NestedScrollHost flag.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class NestedFlexBoxLayoutManager(context: Context, flexDirection: Int, flexWrap: Int) :
    FlexboxLayoutManager(context, flexDirection, flexWrap), NestedScrollHost by NestedScrollDelegate() {
    /**
     * Both the flag and the base manager must allow it; a cleared flag blocks vertical scrolling
     * whatever the flex direction.
     */
    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled.get() && super.canScrollVertically()
    }
}
