package pagestate

import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageError
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.state.handler.StateBundle
import state.StateCallback

/**
 * Wraps a page requester so that [callback] hears each refresh (any mode but 3, the load-more
 * request): onStart and onLoadingChanged (empty while nothing shows yet) before the request,
 * onStop after it, then handleState for an empty page (mode 3) or a failure (its message).
 */
fun withStateHandler(
    requester: (param: PageParam, callback: PageCallback) -> Unit,
    callback: StateCallback
): (PageParam, PageCallback) -> Unit = { param, pageCallback ->
    val tracked = param.mode != 3
    if (tracked) {
        callback.onStart()
        callback.onLoadingChanged(StateBundle(isEmpty = param.dataProvider.isEmpty(), mode = param.mode, isRequest = true))
    }
    requester(param, object : PageCallback {
        override fun onSuccess(model: PageModel<*>?) {
            pageCallback.onSuccess(model)
            if (!tracked) return
            callback.onStop()
            if (param.dataProvider.isEmpty()) callback.handleState(StateBundle(isEmpty = true, mode = 3))
        }

        override fun onError(error: PageError) {
            pageCallback.onError(error)
            if (!tracked) return
            callback.onStop()
            callback.handleState(
                StateBundle(
                    isEmpty = param.dataProvider.isEmpty(), mode = error.responseMode,
                    message = error.message, bizCode = error.code
                )
            )
        }
    })
}
