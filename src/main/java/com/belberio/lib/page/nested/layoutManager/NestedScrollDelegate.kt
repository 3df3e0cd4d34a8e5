/*
 * Default NestedScrollHost state, created once per layout manager through Kotlin class delegation.
 */
package com.belberio.lib.page.nested.layoutManager

import androidx.recyclerview.widget.LinearLayoutManager
import com.belberio.lib.page.nested.NestedRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

open class NestedScrollDelegate : NestedScrollHost {
    /**
     * Starts true so new managers scroll normally; AtomicBoolean makes each read and write of the
     * flag atomic.
     */
    override val verticalScrollEnabled = AtomicBoolean(true)

    /**
     * Starts unset; nothing in this class assigns it.
     */
    override var recyclerView: NestedRecyclerView? = null

    override fun getScrollFactor(orientation: Int): Int {
        // HORIZONTAL gives 1; VERTICAL or any other value gives 2.
        return if (orientation == LinearLayoutManager.HORIZONTAL) 1 else 2
    }
}
