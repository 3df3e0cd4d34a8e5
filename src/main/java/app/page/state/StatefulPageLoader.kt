/*
 * Wraps a page-loading function so a StateCallback follows each request. Before delegating, it
 * reports loading. It passes the loader a callback that first forwards the result to the caller's
 * callback, then stops the handler and reports the outcome. Mode 3 is treated apart from every
 * other mode throughout.
 */
package app.page.state

import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageError
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.state.handler.StateBundle
import state.StateCallback

class StatefulPageLoader(
    private val actual: (PageParam, PageCallback) -> Unit,
    private val handler: StateCallback,
) : (PageParam, PageCallback) -> Unit {

    override fun invoke(pageParam: PageParam, callback: PageCallback) {
        // isEmpty is true for every mode except 3.
        handler.onLoadingChanged(
            StateBundle(
                isEmpty = pageParam.mode != 3,
                mode = pageParam.mode,
                isRequest = true
            )
        )
        // A new wrapper is made on each call, so it keeps this request's pageParam for checking
        // the mode later.
        actual(pageParam, StatefulPageCallback(callback, handler, pageParam))
    }

    private class StatefulPageCallback(
        private val callback: PageCallback,
        private val handler: StateCallback,
        private val pageParam: PageParam
    ) : PageCallback {
        /**
         * The caller's callback runs before the handler is stopped or given a new state.
         */
        override fun onSuccess(model: PageModel<*>?) {
            callback.onSuccess(model)

            handler.onStop()
            // A request whose mode isn't 3 always hands handleState isEmpty=true with mode 3,
            // whatever the model holds, even null. A mode 3 request restarts the handler with
            // onStart instead.
            if (pageParam.mode != 3) {
                handler.handleState(
                    StateBundle(
                        isEmpty = true,
                        mode = 3,
                    )
                )
            } else {
                handler.onStart()
            }
        }

        override fun onError(pageError: PageError) {
            callback.onError(pageError)

            handler.onStop()
            // isEmpty follows the request mode as in invoke. The mode, message and bizCode come
            // from pageError.
            handler.handleState(
                StateBundle(
                    isEmpty = pageParam.mode != 3,
                    mode = pageError.responseMode,
                    message = pageError.message,
                    bizCode = pageError.code
                )
            )
        }
    }
}
