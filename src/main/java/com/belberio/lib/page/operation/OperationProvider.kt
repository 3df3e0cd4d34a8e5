/*
 * Singleton that asks the registered OperationFactory instances in set order and falls back to
 * DefaultOperationFactory. Because that fallback returns null for unknown types, callers must
 * handle a null result.
 */
package com.belberio.lib.page.operation

import app.ixrevo.SetCollector
import app.ixrevo.createSetCollector
import java.util.HashMap

/**
 * The private constructor makes Instance the only way to reach this registry.
 */
class OperationProvider private constructor() : SetCollector<OperationFactory> by createSetCollector() {
    companion object {
        private val instance = lazy { OperationProvider() }
        val Instance: OperationProvider get() = instance.value
    }

    fun createOperation(type: String, content: HashMap<String, Any?>?): OperationAction? {
        var operation: OperationAction? = null
        for (factory in this.set) {
            operation = factory.createOperation(type, content)
            if (operation != null) {
                // Returns on the first match, so later factories never see this type.
                return operation
            }
        }

        return DefaultOperationFactory.Instance.createOperation(type, content)
    }
}
