/*
 * Shows the goods licence list screen: a lazily inflated data binding wired to
 * GoodsLicenceViewModel, whose isEmpty and loadFailed values switch between the list, an empty
 * message and an error view. Data loads through viewModel.refresh(), called at start, from the
 * error view's reload action and whenever the event_refresh_licence_list event arrives. Page
 * analytics are reported on start and resume.
 */
package com.evrotix.home.licence

import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.event.ConsumableEvent
import app.event.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportManager
import com.belberio.evrotix.R
import ui.binding.GoodsLicenceBinding
import ui.refresh.ToolbarProvider
import app.util.AppInfoUtil

@Route(path = "/goods/licence/go/main")
class GoodsLicenceActivity : BaseActivity(), ToolbarProvider {

    /**
     * Built on first access, which sets this activity as lifecycle owner so the layout's LiveData
     * bindings follow its lifecycle.
     */
    val binding: GoodsLicenceBinding by lazy {
        GoodsLicenceBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GoodsLicenceActivity
            model = this@GoodsLicenceActivity.viewModel
        }
    }

    val viewModel: GoodsLicenceViewModel by viewModels()

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {
        viewModel.refresh()
        EventBus.observe("event_refresh_licence_list", this) {
            onRefreshLicenceEvent(this, it)
        }
    }

    override fun initView() {
        viewModel.isEmpty.observe(this, Observer {
            if (!it) {
                hideStateView()
            } else {
                stateViewController().setMessage(R.string.licence_empty_text).resetState()
            }
        })

        viewModel.loadFailed.observe(this, Observer {
            if (!it) {
                hideStateView()
            } else {
                // The error view's reload action retries with the same refresh used at startup.
                showErrorView(reload = {
                    viewModel.refresh()
                })
            }
        })

        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
    }

    override fun onDestroy() {
        // Detaches the adapter before the activity is torn down, so the RecyclerView drops its
        // hold on it.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ReportManager.setPageEventProperties(pageType = "功能页", pageName = "物品放行")
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackPage(this, "X08009003")
    }

    //region 工具方法

    private fun onRefreshLicenceEvent(
        activity: GoodsLicenceActivity,
        event: ConsumableEvent
    ) {
        activity.viewModel.refresh()
    }
    //endregion

    //region 内部辅助类
    /**
     * 最后一项底部留出间距
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            position: Int,
            parent: RecyclerView
        ) {
            // Only the last position gets 12 dp of bottom space; with 5 items that is position 4,
            // and with no adapter the target is position 0.
            if (position == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) {
                outRect.bottom = AppInfoUtil.dp2px(parent.context, 12f)
            }
        }
    }
    //endregion
}
