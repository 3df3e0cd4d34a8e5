package com.belberio.lib.common.page

import android.os.Binder

/**
 * Hands a page context to a page fragment through its arguments (Bundle.putBinder), within the
 * process, without serializing it.
 */
class PageContextBinder(val pageContext: HashMap<Any, Any>) : Binder()
