/*
 * A search page that shows an empty state at first and fills a string list when the keyboard's
 * search action is pressed. The edit text's editor-action listener sends each action to
 * onEditorAction, which hides the state view and replaces the adapter's list. The confirm button
 * only closes the page.
 */
package com.belberio.lib.common.theme

import app.paging.StringItemAdapter
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeSearchBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import ui.view.setDebouncedClickListener

@Route(path = "/lib_common/theme/search")
class ThemeSearchActivity : BaseActivity() {
    private val viewBinding: ThemeSearchBinding by lazy { ThemeSearchBinding.inflate(layoutInflater) }

    private val adapter: StringItemAdapter by lazy { StringItemAdapter() }

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    // Fills the list with five sample results built from the entered text
    private fun onEditorAction(searchEditText: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other IME action returns false, so the edit text's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Clears the empty view shown by initView so the new results are visible.
            hideStateView()
            val searchText = searchEditText.text
            // Input "cat" gives the items "cat 1" through "cat 5", replacing any earlier results.
            val list = listOf("$searchText 1", "$searchText 2", "$searchText 3", "$searchText 4", "$searchText 5")
            adapter.setList(list)

            return true
        }
        return false
    }

    override fun initView() {
        val searchEditText = viewBinding.searchBar.searchInput
        searchEditText.hint = "请输入内容搜索"

        searchEditText.setOnEditorActionListener { textView, actonId, keyEvent ->
            onEditorAction(textView, actonId, keyEvent)
        }

        // The confirm button closes the page rather than starting a search.
        viewBinding.searchBar.confirmButton.setDebouncedClickListener {
            finish()
        }

        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ThemeSearchActivity)
            // The qualifier is needed because inside run a bare adapter names the RecyclerView's
            // own property.
            adapter = this@ThemeSearchActivity.adapter
        }

        // The empty state stays in place until the first search action.
        showEmptyView()
    }

    override fun initData() {
    }

    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView
}
