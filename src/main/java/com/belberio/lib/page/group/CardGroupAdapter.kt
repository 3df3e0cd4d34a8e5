/*
 * Lets group view models supply their own root view instead of a layout. getDefItemViewType runs
 * first for each position. Group type 1 and single-group view models fall back to the base type.
 * Every other group gets a number mapped from its model and registers a view factory for that
 * number once. onCreateDefViewHolder then builds the view from the registered factory, reports it
 * to the view-created listener, and otherwise defers to the base adapter.
 */
package com.belberio.lib.page.group

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import app.ixrevo.createMapper
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.TypeHolder
import page.adapter.CardListAdapter

/**
 * CardGroup 卡片组适配器
 */
open class CardGroupAdapter : CardListAdapter<CardGroupViewModel>() {

    private var viewCreatedListener: ((Int, View) -> Unit)? = null

    /**
     * Kept for the adapter's lifetime and passed to every group's getGroupViewType, so all groups
     * draw their view type numbers from this one mapper.
     */
    private val viewTypeGenerator = createMapper<TypeHolder>()

    /**
     * View factories keyed by view type. An entry is added the first time a type is seen and is
     * never replaced, so the first group of a type decides the view for all later groups of that
     * type.
     */
    private val viewFactories = SparseArray<(ViewGroup) -> View>()

    private val supportedViewTypes = setOf(1)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewModelType: Int): PageViewHolder {
        var holder: PageViewHolder
        // Only types registered by getDefItemViewType have a factory. Type 1 groups and single
        // groups never register one, so they always reach the base adapter.
        if (viewFactories.indexOfKey(viewModelType) >= 0) {
            val view = viewFactories[viewModelType](parent)
            getViewCreatedListener()?.invoke(viewModelType, view)
            holder = PageViewHolder(view)
        } else {
            holder = super.onCreateDefViewHolder(parent, viewModelType)
        }

        return holder
    }

    override fun getDefItemViewType(position: Int): Int {
        val viewModel = getItem(position)
        val viewType: Int
        // Group type 1 and single groups use the default item view type
        if (1 == viewModel.model.groupType
            || viewModel is GroupSingleViewModel
        ) {
            viewType = super.getDefItemViewType(position)
        } else {
            viewType = viewModel.getGroupViewType(viewTypeGenerator)
            // Registers a factory only when none exists yet. For example, if two groups both map
            // to type 5, createGroupViewFactory is never called on the second group.
            if (viewFactories.indexOfKey(viewType) < 0) {
                viewFactories.put(
                    viewType,
                    viewModel.createGroupViewFactory()
                )
            }
        }

        return viewType
    }

    open fun getViewCreatedListener(): ((Int, View) -> Unit)? {
        return viewCreatedListener
    }
}
