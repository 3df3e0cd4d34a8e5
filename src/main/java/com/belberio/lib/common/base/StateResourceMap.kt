/*
 * Maps page-state ints to drawable resources in one shared instance, written at startup and read
 * when a state page picks its icon.
 */
package com.belberio.lib.common.base

import android.util.SparseIntArray
import com.belberio.lib.common.R

class StateResourceMap {
    private val stateResources = SparseIntArray()
    fun setResource(key: Int, resId: Int) {
        // A later put for the same key replaces the earlier drawable.
        stateResources.put(key, resId)
    }
    fun getResource(state: Int): Int {
        // Unregistered states fall back to the empty-state drawable, so it never returns 0.
        return stateResources.get(state, R.drawable.ic_state_empty)
    }
    companion object {
        private val instance = StateResourceMap()
        fun getInstance(): StateResourceMap {
            return instance
        }
    }
}
