package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Adapter的Item创建
 */
interface AdapterItemFactory {

    /**
     * 创建item
     */
    fun createItem(baseQuickAdapter: BaseQuickAdapter<*, *>): AdapterItem
}
