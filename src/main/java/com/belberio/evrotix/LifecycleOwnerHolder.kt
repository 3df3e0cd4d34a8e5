/*
 * Owns a LifecycleRegistry that is CREATED at construction and moved on by handleResume and
 * handleDestroy; the lifecycle property still returns the lifecycle passed in.
 */
package com.belberio.evrotix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleOwnerHolder(override val lifecycle: Lifecycle) : LifecycleOwner {
    val registry = LifecycleRegistry(this)

    init {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    fun handleDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    fun handleResume() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
}
