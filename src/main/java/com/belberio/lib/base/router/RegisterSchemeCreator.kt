/*
 * Private singleton creator that wraps any Uri in a PageAction.
 */
package com.belberio.lib.base.router

import android.net.Uri

private object RegisterSchemeCreator : (Uri) -> SchemeAction {
    override fun invoke(uri: Uri): SchemeAction {
        return PageAction(uri)
    }
}
