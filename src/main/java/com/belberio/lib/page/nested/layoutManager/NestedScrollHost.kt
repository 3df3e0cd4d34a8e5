/*
 * Contract that lets nested layout managers share a vertical scroll switch, a link to their
 * NestedRecyclerView and a per-orientation scroll factor.
 */
package com.belberio.lib.page.nested.layoutManager

import com.belberio.lib.page.nested.NestedRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

interface NestedScrollHost {
    val verticalScrollEnabled: AtomicBoolean
    var recyclerView: NestedRecyclerView?
    fun getScrollFactor(orientation: Int): Int
}
