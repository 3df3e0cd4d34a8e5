/*
 * Static setters, callable from Java or binding code, for a SwipeRefreshLayout's enabled flag, or
 * for its refreshing state together with its refresh listener.
 */
package ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object SwipeRefreshBindings {

    @JvmStatic
    fun bindEnabled(view: SwipeRefreshLayout, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun bindRefreshing(view: SwipeRefreshLayout, refreshing: Boolean, listener: SwipeRefreshLayout.OnRefreshListener) {
        view.isRefreshing = refreshing
        view.setOnRefreshListener(listener)
    }
}
