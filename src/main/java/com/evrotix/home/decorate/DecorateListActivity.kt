/*
 * Shows the decoration list: binds DecorateListViewModel into the layout and turns its
 * stateLiveData into empty, error or default state views. It enables the refresh layout from
 * enabledLiveData and calls tryRefresh once after setup and on every "decorate_operation" event.
 */
package com.evrotix.home.decorate

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import ui.binding.DecorateListBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import com.belberio.evrotix.R

@Route(path = "/home/go/decorate/list")
class DecorateListActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView

    private val viewModel by viewModels<DecorateListViewModel>()
    /**
     * Inflated on first use; giving the binding the view model and this activity as lifecycle
     * owner lets layout expressions follow its LiveData.
     */
    private val viewBinding by lazy {
        DecorateListBinding.inflate(layoutInflater).run {
            viewModel = this@DecorateListActivity.viewModel
            lifecycleOwner = this@DecorateListActivity
            this
        }
    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        viewModel.initData()
        // Any decorate_operation event reloads the list.
        EventBus.observe("decorate_operation", this) {
            Logger.info(TAG, "LiveDataBus EVENT_DECORATE_OPERATION update")
            viewModel.tryRefresh()
        }
    }

    override fun initView() {
        viewModel.stateLiveData.observe(this) { pageStatus ->
            Logger.info(TAG, "pageStatus ${PageState.HELPER.getStateName(pageStatus)}")
            when (pageStatus) {
                // Status 6 shows page state 1 with the empty-list tip.
                6 -> {
                    stateViewController().setPageState(1).setMessage(R.string.decorate_empty_tip).resetState()
                }
                7 -> {
                    // Status 7 shows an error view whose reload calls tryRefresh again.
                    showErrorView(reload = {
                        viewModel.tryRefresh()
                    })
                }
                else -> {
                    // Throws if a null status is ever emitted.
                    defaultStateType(pageStatus!!, R.string.decorate_state_tip)
                }
            }
        }
        viewModel.enabledLiveData.observe(this) { enable ->
            viewBinding.refreshLayout.setEnabled(enable!!)
        }
        // Posting defers the first refresh until after initView returns.
        viewBinding.recyclerView.post {
            viewModel.tryRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Report page properties are set again each time the activity resumes.
        ReportManager.EventTracker.setPageEventProperties(
            pageType = "\u529f\u80fd\u9875",
            pageName = "\u88c5\u4fee\u529e\u7406"
        )
    }

    override fun onStart() {
        super.onStart()
    }

}
