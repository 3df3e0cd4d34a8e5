package app.decorate.navigation

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the page that shows a decoration application's trace: its detail page, by id.
 */
object TraceNavigator {
    fun openTrace(decorateId: String) {
        ARouter.getInstance().build("/home/go/decorate/detail")
            .withString("id", decorateId)
            .navigation()
    }
}
