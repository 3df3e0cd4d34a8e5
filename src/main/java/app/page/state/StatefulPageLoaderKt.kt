/*
 * Wraps any page loader in a StatefulPageLoader, as in loader.withStateHandler(handler). The
 * result has the same function type, so it fits wherever the plain loader did.
 */
package app.page.state

import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import state.StateCallback

fun ((PageParam, PageCallback) -> Unit).withStateHandler(handler: StateCallback): (PageParam, PageCallback) -> Unit {
    return StatefulPageLoader(this, handler)
}
