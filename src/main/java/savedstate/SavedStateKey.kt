package savedstate

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import java.io.Serializable

/** Where a screen's state of type [type] is kept in its saved-state registry across recreation. */
class SavedStateKey<S : Serializable>(private val registry: SavedStateRegistry, private val type: Class<S>) {

    /** The state saved before the screen was recreated, if any. */
    fun restore(): S? = registry.consumeRestoredStateForKey(type.name)?.getSerializable(STATE)?.let(type::cast)

    /** Saves what [state] gives each time the screen saves its state. */
    fun save(state: () -> S) = registry.registerSavedStateProvider(type.name) { bundleOf(STATE to state()) }

    private companion object {
        const val STATE = "state"
    }
}
