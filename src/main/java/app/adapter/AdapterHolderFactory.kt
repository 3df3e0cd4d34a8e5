/*
 * Supplies the load-more module for a BaseQuickAdapter: addLoadMoreModule delegates to
 * createHolder, which implementers may override to return a BaseLoadMoreModule subclass instead of
 * the plain one.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Adapter模块工厂
 */
interface AdapterHolderFactory : LoadMoreModule {

    /**
     * 创建模块，默认返回BaseLoadMoreModule
     */
    fun createHolder(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        createHolder(baseQuickAdapter)
}
