package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Adapter模块工厂
 */
interface AdapterHolderFactory {

    /**
     * 创建模块，默认返回AdapterModule
     */
    fun createHolder(baseQuickAdapter: BaseQuickAdapter<*, *>): AdapterModule {
        // Default implementation, so implementers override it only when they need a different
        // module.
        return AdapterModule(baseQuickAdapter)
    }
}
