/*
 * Holds at most one pending login callback, shared by all instances. requestLogin stores the
 * callback, replacing any earlier one, and opens the login page. The companion's init subscribes
 * to the token flow once. After each token passes filterEmpty and a 500 ms delay, the stored
 * callback is taken out and called with true. No path here calls it with false.
 */
package com.belberio.lib.common.router

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.filterEmpty
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach

class ObservableSchemeAction {
    fun requestLogin(authCallback: (result: Boolean) -> Unit) {
        // A second request before login replaces the first callback, so only the latest one will
        // run.
        pendingAuthCallback.getAndSet(authCallback)
        ARouter.getInstance().build("/login/go/welcome").navigation()
    }

    companion object {
        private val pendingAuthCallback = AtomicReference<((result: Boolean) -> Unit)?>()

        init {
            val loginService =
                ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
            loginService.getTokenFlow().filterEmpty()
                // 添加 500ms 延迟
                .onEach { delay(500) }
                .collectIn(CoroutineScope(Dispatchers.Main)) {
                    // Clearing while reading means each stored callback runs at most once, even if
                    // more tokens arrive.
                    pendingAuthCallback.getAndSet(null)?.invoke(true)
                }
        }
    }
}
