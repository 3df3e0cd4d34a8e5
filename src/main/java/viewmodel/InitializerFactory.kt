/*
 * Creates ViewModels by scanning the initializers for those whose class equals the requested class
 * and calling each one with the extras. The result of the last match is returned.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

/**
 * *Internal use only*. Use [InitializerFactoryBuilder] to create a [ViewModelProvider.Factory].
 */
internal class InitializerFactory(vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: ViewModel? = null
        // the last matching initializer wins
        for (initializer in initializers) {
            // Only an exact class match counts, so subclasses do not match. Every matching lambda
            // is called, so with duplicate entries the earlier ones still run before the last
            // result is kept.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras)
            }
        }

        if (viewModel != null) {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // Thrown when no initializer matches the requested class.
        throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
