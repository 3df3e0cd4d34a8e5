/*
 * Hosts a routed page whose data and loading live in a fragment-scoped PageContainerViewModel. The
 * router injects the context provider, empty prompt and start mode, and initData reads two binders
 * from the arguments. pageStartOn picks where setup runs: initData (0), onResume (2) or onStart
 * (3). Shared page events refresh the view model or clear its refreshing flag. The view model's
 * empty and error messages drive one shared state view.
 */
package com.belberio.lib.common.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.utils.extensions.collectIn
import databinding.FragmentPageContainerBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ui.refresh.ActivityHost
import ui.view.PageLifecycle

@Route(path = "/page/go/fragment")
open class PageContainerFragment<T : ViewBinding> : BaseFragment<T>(), PageLifecycle, ActivityHost {
    /**
     * Injected by name and may stay null; PageContext is built with it either way.
     */
    @Autowired(name = "pageContextProvider")
    @JvmField
    var pageContextProvider: PageContextProvider? = null

    /**
     * 如果有页面上下文信息，绑定数据透传
     */
    @JvmField
    var pageContextBinder: PageContextBinder? = null

    /**
     * 如果有页面数据源，绑定数据透传
     */
    @JvmField
    var pageSourceBinder: PageSourceBinder<*>? = null

    @Autowired(name = "pageEmptyPrompt")
    @JvmField
    var pageEmptyPrompt: String? = null

    /**
     * 数据加载时机：0 在 initData 中加载，2 在 onResume 中加载，3 在 onStart 中加载
     */
    @Autowired(name = "pageStartOn")
    @JvmField
    var pageStartOn: Int = 0

    open val viewModel: PageContainerViewModel by viewModels()

    /**
     * The empty and error observers share one state view: a null or empty value from either one hides it
     * (showLoadingState shows the content) unless the other one holds a prompt (a page that loaded before
     * its view started gets both values at once, the empty one first).
     */
    private fun hideStateViewWithoutPrompt() {
        if (viewModel.emptyMessage.value.isNullOrEmpty() && viewModel.errorMessage.value.isNullOrEmpty()) showLoadingState()
    }

    private fun onEmptyPromptChanged(text: String?) {
        if (text.isNullOrEmpty()) {
            hideStateViewWithoutPrompt()
        } else {
            showEmptyView(text)
        }
    }

    private fun onErrorPromptChanged(text: String?) {
        if (text.isNullOrEmpty()) {
            hideStateViewWithoutPrompt()
        } else {
            // Only the view and a retry handler are passed, not the error text.
            showErrorView(reload = ::onRetryClicked)
        }
    }

    private fun onRetryClicked(view: View) {
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts again, so mode 3 calls setup on every return
        // to the page, not just the first.
        if (pageStartOn == 3) {
            viewModel.setup(
                PageContext(pageContextProvider, pageContextBinder),
                pageSourceBinder
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Same as mode 3, but repeats on every resume.
        if (pageStartOn == 2) {
            viewModel.setup(
                PageContext(pageContextProvider, pageContextBinder),
                pageSourceBinder
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T {
        // Inflates the fixed container layout whatever T is, so the cast is unchecked. Giving the
        // binding the view lifecycle owner lets its LiveData bindings update with the view.
        val binding = FragmentPageContainerBinding.inflate(layoutInflater, container, false)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }

    override fun initData() {
        arguments?.let {
            // The as? casts give null when a key is missing or holds a binder of another type.
            pageContextBinder = it.getBinder("pageContextBinder") as? PageContextBinder
            pageSourceBinder = it.getBinder("pageSourceBinder") as? PageSourceBinder<*>
        }

        // Set before the mode 0 setup just below, so the view model already has it then.
        viewModel.emptyText = pageEmptyPrompt
        // 特殊场景，不走可见和onStart 触发数据加载
        if (pageStartOn == 0) {
            viewModel.setup(
                PageContext(pageContextProvider, pageContextBinder),
                pageSourceBinder
            )
        }

        // 每次页面可见时，重新刷新
        PageContainerEvent.getInstance()
            .primaryEvents()
            .also { event ->
                lifecycleScope.launch {
                    // Collection stops on pause and starts again on resume, so type 3 events sent
                    // while paused do not cause a refresh.
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        event.filter { it.type == 3 }
                            .collect { viewModel.refresh() }
                    }
                }
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        // Type 0 events are handled as soon as the fragment is created, including
                        // while it is stopped.
                        event.filter { it.type == 0 }
                            .collectIn(lifecycleScope) { viewModel.refresh() }
                    }
                }
            }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any secondary event clears the refreshing flag, whatever it holds.
                PageContainerEvent.getInstance()
                    .secondaryEvents()
                    .collect { viewModel.refreshing.value = false }
            }
        }
    }

    override fun initView() {
        // Both observers use the view lifecycle, so they are removed when the view is destroyed.
        viewModel.emptyMessage.observe(viewLifecycleOwner) { s ->
            onEmptyPromptChanged(s)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { s ->
            onErrorPromptChanged(s)
        }
    }
}
