/*
 * Adds to BaseViewHolder a data-binding lookup, overridable auto-bind and recycle hooks, and a
 * callback that receives the view tree's LifecycleOwner whenever onViewAttachedToWindow runs.
 */
package com.belberio.lib.page.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 只包含一些扩展，没有任何实质不通用内容
 */
open class PageViewHolder(root: View) : BaseViewHolder(root) {

    /**
     * 此VH类型是否自动绑定
     */
    open fun isAutoBind() = false

    /**
     * 回收VH，子类如果有绑定的数据应在实现中进行解绑
     */
    open fun onRecycle() {}

    override fun <T : ViewDataBinding> getBinding(): T? {
        val tag = itemView.tag
        // An existing binding wins. Otherwise one is created only when the root carries a
        // non-empty String tag, as generated data-binding layouts do, and any other view yields
        // null.
        val binding: ViewDataBinding? = DataBindingUtil.getBinding<ViewDataBinding>(itemView)
            ?: if (tag is String && tag.isNotEmpty()) DataBindingUtil.bind<ViewDataBinding>(itemView) else null
        return binding as T?
    }

    private var lifecycleCallback: ((LifecycleOwner?) -> Unit)? = null

    @Suppress("unused")
    fun setLifecycleCallback(provider: (LifecycleOwner?) -> Unit) {
        lifecycleCallback = provider
    }

    // 挂载到窗口时回调当前View所属的LifecycleOwner
    open fun onViewAttachedToWindow() {
        // The owner is null when no LifecycleOwner is set on this view or its ancestors.
        lifecycleCallback?.invoke(itemView.findViewTreeLifecycleOwner())
    }
}
