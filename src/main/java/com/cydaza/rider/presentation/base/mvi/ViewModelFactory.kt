package com.cydaza.rider.presentation.base.mvi

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates a screen's view models from the providers its component binds, by view model class, and
 * hands each the saved state handler of the state S it keeps.
 */
class ViewModelFactory<S : Any> @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) {
    private var savedStateHandler: SavedStateHandler<S>? = null

    fun setSavedStateHandler(handler: SavedStateHandler<S>) {
        savedStateHandler = handler
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = requireNotNull(creators[modelClass]) { "No view model bound for ${modelClass.name}" }.get() as T
        savedStateHandler?.let { (viewModel as? MviViewModel<S>)?.attach(it) }
        return viewModel
    }
}
