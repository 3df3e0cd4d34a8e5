/*
 * Serializable wrapper around an optional, mutable page context map.
 */
package com.belberio.lib.common.page

import java.io.Serializable
import java.util.HashMap

class PageContextProvider(var pageContext: HashMap<Any, Any>? = null) : Serializable
