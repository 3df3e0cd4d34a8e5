/*
 * Creates a subclass's view binding by reflection from its generic type argument, lazily on first
 * use, and supplies the binding's root as the activity's layout view.
 */
package com.belberio.lib.common.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 使用ViewBinding的Activity基类
 */
abstract class BaseViewBindingActivity<T : ViewBinding> : BaseActivity() {

    /**
     * 通过委托方式创建ViewBinding
     */
    private val _viewBinding: T by lazy {
        var type = javaClass.genericSuperclass
        // When the runtime class is a non-generic subclass of a generic one, looks one level
        // higher; deeper chains hit the exception below.
        if (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        if (type !is ParameterizedType) throw IllegalStateException("This class must support generics and generic parameters must be viewbinding and its subclasses")

        val viewBindingClass = type.actualTypeArguments[0] as Class<*>
        val inflateMethod = viewBindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // inflate is static on the binding class, so no receiver is passed.
        inflateMethod.invoke(null, layoutInflater) as T
    }

    override fun getLayoutViews(): View {
        return getViewBinding().root
    }

    /**
     * 获取创建的viewBinding
     */
    fun getViewBinding(): T {
        return _viewBinding
    }
}
