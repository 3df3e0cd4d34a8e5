/*
 * Operation carrying the content map's "url" entry converted with toString, or null when the map
 * or entry is absent.
 */
package com.belberio.lib.page.operation

import java.util.HashMap

class UrlOperation(content: HashMap<String, Any?>?) : OperationAction {
    val url: String? = content?.get("url")?.toString()
}
