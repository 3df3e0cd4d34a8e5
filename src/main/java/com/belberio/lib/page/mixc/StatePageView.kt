package com.belberio.lib.page.mixc

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.data.PageError
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.state.StateLiveController
import com.belberio.lib.state.applyState
import com.belberio.lib.state.handler.StateBundle
import com.belberio.lib.state.layout.StateLayout
import pagebinding.PageDataBinder
import pagebinding.bindPageData

/**
 * A paged list that shows its page, or its loading, empty or error state over it. The state views
 * come from the config's [MixcPageConfig.stateController]: type 1 while a page loads, type 2
 * rendered with the empty (mode 3) or error info; the error's retry loads the page again.
 */
open class StatePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Binds the list to a data source that asks [requester] for each page. A refresh (any mode but
     * 3, the load-more request) shows the loading state first; an empty list then shows the empty
     * state and a failed refresh the error state.
     */
    fun bindPage(
        config: MixcPageConfig,
        requester: (param: PageParam, callback: PageCallback) -> Unit
    ): PageDataBinder {
        val states = StateLiveController(config.stateController)
        StateLayout.attachTo(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            .bind(context.lifecycleOwner(), states)
        lateinit var source: PageDataSource
        val reload = View.OnClickListener { source.refresh() }
        source = PageDataSource(PageDataProvider(config.adapter)) { param, callback ->
            if (param.mode != 3) states.showLoading()
            requester(param, object : PageCallback {
                override fun onSuccess(model: PageModel<*>?) {
                    callback.onSuccess(model)
                    if (param.mode == 3) return
                    if (param.dataProvider.isEmpty()) {
                        states.showError()
                        states.applyState(StateBundle(isEmpty = true, mode = 3), config.infoFactory, reload)
                    } else {
                        states.hideLoadingAndEmpty()
                        states.hideError()
                    }
                }

                override fun onError(error: PageError) {
                    callback.onError(error)
                    if (param.mode == 3) return
                    states.showError()
                    val bundle = StateBundle(
                        isEmpty = false, mode = error.responseMode,
                        message = error.message, bizCode = error.code
                    )
                    states.applyState(bundle, config.infoFactory, reload)
                }
            })
        }
        return recyclerView.bindPageData(source, config.layoutInfo)
    }

    private fun Context.lifecycleOwner(): LifecycleOwner? =
        this as? LifecycleOwner ?: (this as? ContextWrapper)?.baseContext?.lifecycleOwner()
}
