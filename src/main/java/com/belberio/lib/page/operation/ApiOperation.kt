/*
 * Operation that reads an API name from the content map and builds a page context. The context
 * starts from pageContextOf defaults and merges in any supplied map.
 */
package com.belberio.lib.page.operation

import java.util.HashMap
import pagecontext.pageContextOf

class ApiOperation(content: HashMap<String, Any?>?) : OperationAction {
    val api: String? = content?.get("api")?.toString()
    val pageContext: HashMap<String, Any> = pageContextOf().apply {
        val customContext = content?.get("pageContext")
        // Non-map values are ignored, null values are skipped and keys are stringified, so
        // supplied keys overwrite defaults with the same name.
        if (customContext is Map<*, *>) {
            customContext.forEach { entry ->
                entry.value?.let { this[entry.key.toString()] = it }
            }
        }
    }
}
