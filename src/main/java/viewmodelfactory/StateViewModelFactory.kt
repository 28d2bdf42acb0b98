package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import savedstate.SavedStateKey

/** A view model whose state is saved with its screen. */
interface StateViewModel<S> {
    fun currentState(): S
}

/**
 * Creates a screen's view model from its saved state (null on a first start) and keeps its state under
 * the screen's key.
 */
class StateViewModelFactory<S : Serializable>(private val creator: (S?) -> StateViewModel<S>) {

    fun forKey(key: SavedStateKey<S>): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = creator(key.restore())
            key.save { viewModel.currentState() }
            return modelClass.cast(viewModel)!!
        }
    }

    /** [forKey] under the name some screens call. */
    fun withSavedState(key: SavedStateKey<S>): ViewModelProvider.Factory = forKey(key)
}
