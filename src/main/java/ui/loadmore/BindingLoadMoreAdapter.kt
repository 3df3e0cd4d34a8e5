/*
 * Base list adapter that inflates each item through data binding and turns on automatic load-more.
 * Load-more is not triggered while the items don't fill the screen.
 */
package ui.loadmore

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.AdapterHolderFactory
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import app.view.inflate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * DataBinding 版分页适配器
 * T: 数据类型
 * DB: DataBinding 类型
 */
abstract class BindingLoadMoreAdapter<DB : ViewDataBinding, T>(
    private val layoutResId: Int,
    val pageInfo: LoadMorePage = LoadMorePage()
) : BaseQuickAdapter<T, BaseDataBindingHolder<DB>>(layoutResId), AdapterHolderFactory {

    init {
        loadMoreModule.apply {
            isEnableLoadMoreIfNotFullPage = false
            isAutoLoadMore = true
        }
    }

    /**
     * Delegates holder creation to the AdapterHolderFactory implementation, selected explicitly
     * with super<AdapterHolderFactory>.
     */
    override fun createHolder(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<AdapterHolderFactory>.createHolder(adapter)
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseDataBindingHolder<DB> {
        // The parameter, not the constructor property of the same name, chooses the layout that is
        // inflated and wrapped.
        val binding = parent.inflate(layoutResId)
        return BaseDataBindingHolder(binding)
    }
}
