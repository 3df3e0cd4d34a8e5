/*
 * Shows a list with pull-to-refresh and load-more, fed by fake two-second requests. Both a refresh
 * and a load-more end in requestData, whose delayed onRequestDone stops the spinner and passes a
 * fixed ten-item list to the adapter's load-more handling. A refresh calls resetLoadMore first.
 * The adapter must be assigned in initView before startRefresh runs.
 */
package com.belberio.lib.common.theme

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.R
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.utils.Logger
import app.binding.CollapsingRecyclerBinding
import ui.loadmore.LoadMoreAdapter
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme/list")
class ThemeListActivity : BaseActivity(), ToolbarProvider {
    lateinit var binding: CollapsingRecyclerBinding
    override fun getLayoutViews(): View {
        binding = CollapsingRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getAnchorView(): View {
        return binding.recyclerView
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun initData() {
    }

    private lateinit var adapter: ThemeListAdapter
    override fun initView() {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ThemeListActivity)
            // The this@ qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property, not this field.
            this@ThemeListActivity.adapter = ThemeListAdapter()
            this@ThemeListActivity.adapter.loadMoreModule.setOnLoadMoreListener {
                onLoadMore()
            }
            setAdapter(this@ThemeListActivity.adapter)
        }
        // Runs only after the adapter exists, since refreshData calls resetLoadMore on it.
        startRefresh()
    }

    private fun onRefresh() {
        startRefresh()
    }

    private fun onLoadMore() {
        loadMore()
    }

    private fun loadMore() {
        Logger.e(getTAG(),"loadMore")
        requestData()
    }

    private fun startRefresh() {
        // Set by hand so the spinner shows for the first load too, not only after a user pull.
        binding.refreshLayout.isRefreshing = true
        refreshData()
    }

    private fun  refreshData() {
        Logger.e(getTAG(), "fresh")
        adapter.resetLoadMore()
        requestData()
    }

    private fun requestData() {
        Logger.e(getTAG(),"request")
        // The delay stands in for a network call; a refresh and a load-more both finish after two
        // seconds.
        binding.root.postDelayed({
            onRequestDone()
        }, 2000L)
    }

    private fun onRequestDone() {
        binding.refreshLayout.isRefreshing = false
        adapter.handleLoadMoreResult(2, listOf("add1","add2","add3","add4","add5","add5","add5","add5","add5","add5")) {
            // This lambda shows the page's empty view.
            showEmptyView()
        }
    }

    class ThemeListAdapter : LoadMoreAdapter<String>(R.layout.item_order_list) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(com.belberio.lib.common.R.id.tvTitle, item)
        }
    }
}
