/*
 * Fallback operation factory that OperationProvider uses after every registered factory declines.
 */
package com.belberio.lib.page.operation

import java.util.HashMap

class DefaultOperationFactory : OperationFactory {
    companion object {
        private val instance = lazy { DefaultOperationFactory() }
        val Instance: DefaultOperationFactory get() = instance.value
    }

    override fun createOperation(type: String, content: HashMap<String, Any?>?): OperationAction? {
        // Type "1" builds a UrlOperation and "2" an ApiOperation; any other string, such as "3",
        // gives null.
        return if (type == "1") {
            UrlOperation(content)
        } else if (type == "2") {
            ApiOperation(content)
        } else {
            null
        }
    }
}
