package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Builder to create a [ViewModelProvider.Factory] from a set of initializer lambdas. Use
 * [addInitializer] to map a class to its initializer.
 */
@Suppress("ListIterator")
class InitializerFactoryBuilder {
    /**
     * PublishedApi lets public inline code add to this list. Order matters, since the last
     * matching initializer wins.
     */
    @PublishedApi
    internal val initializers: MutableList<Initializer<*>> = mutableListOf()

    /**
     * Adds an [initializer] that produces a [ViewModel] of type [T].
     *
     * When [build] is called the given [initializer] will be mapped to [clazz], such that
     * when `modelClass` is [clazz], the [initializer] will be called and the result returned.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * Builds a [ViewModelProvider.Factory] out of the previously specified initializers.
     */
    fun build(): ViewModelProvider.Factory {
        // Copies the list into an array, so initializers added after build() don't reach the
        // returned factory.
        return InitializerFactory(
            *initializers.toTypedArray()
        )
    }
}
