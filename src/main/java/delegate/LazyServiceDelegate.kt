package delegate

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.reflect.KClass

/**
 * A `by` delegate for an ARouter provider: looked up on first use, by its route path when one is
 * given, else by its interface.
 */
class LazyServiceDelegate<T : Any>(private val path: String?, private val clazz: KClass<T>) : Lazy<T> {

    private var service: T? = null

    override val value: T
        get() = service ?: clazz.java.cast(
            if (path != null) ARouter.getInstance().build(path).navigation()
            else ARouter.getInstance().navigation(clazz.java)
        )!!.also { service = it }

    override fun isInitialized(): Boolean = service != null
}
