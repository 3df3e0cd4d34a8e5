/*
 * Returning null passes the type on to the next factory or the default.
 */
package com.belberio.lib.page.operation

import java.util.HashMap

interface OperationFactory {
    fun createOperation(type: String, content: HashMap<String, Any?>?): OperationAction?
}
