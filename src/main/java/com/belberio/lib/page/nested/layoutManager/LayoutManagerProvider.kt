/*
 * Shared, lazily created provider that walks the registered LayoutManagerFactory set in its
 * iteration order. It returns the first non-null layout manager. DefaultLayoutManagerFactory fills
 * in when every registered factory declines.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ixrevo.SetCollector
import app.ixrevo.createSetCollector

class LayoutManagerProvider : LayoutManagerFactory, SetCollector<LayoutManagerFactory> by createSetCollector() {
    companion object {
        /**
         * Kotlin lazy creates the provider once, on the first read of Instance, with synchronized
         * initialization by default.
         */
        private val instance = lazy { LayoutManagerProvider() }
        val Instance: LayoutManagerProvider get() = instance.value
    }

    private val defaultFactory = DefaultLayoutManagerFactory()

    // Registered factories are asked first; the default factory handles everything they leave out.
    override fun createLayoutManager(context: Context, layoutInfo: LayoutInfo): RecyclerView.LayoutManager? {
        var layoutManager: RecyclerView.LayoutManager? = null
        // The first non-null result ends the loop, so later factories are never asked for this
        // LayoutInfo.
        for (factory in this.set) {
            layoutManager = factory.createLayoutManager(context, layoutInfo)
            if (layoutManager != null) {
                break
            }
        }
        // The default factory never returns null, so this method always yields a manager despite
        // its nullable return type.
        return layoutManager ?: defaultFactory.createLayoutManager(context, layoutInfo)
    }
}
