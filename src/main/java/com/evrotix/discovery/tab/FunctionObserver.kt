/*
 * Adapts a lambda into a LiveData Observer that forwards each change to it.
 */
package com.evrotix.discovery.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T> constructor(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equal to any Observer adapter wrapping an equal function, so a new wrapper around the same
     * function instance counts as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
