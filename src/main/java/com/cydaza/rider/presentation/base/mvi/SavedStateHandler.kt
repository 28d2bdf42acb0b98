package com.cydaza.rider.presentation.base.mvi

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import com.google.gson.Gson

/**
 * Keeps a view model's latest state of type S in the screen's saved state registry, and gives back
 * the state saved before the screen was recreated.
 */
class SavedStateHandler<S : Any>(
    private val registry: SavedStateRegistry,
    private val stateClass: Class<S>
) {
    private val gson = Gson()
    private var latest: S? = null

    init {
        registry.registerSavedStateProvider(stateClass.name) { bundleOf(STATE to latest?.let(gson::toJson)) }
    }

    fun save(state: S) {
        latest = state
    }

    fun restore(): S? =
        registry.consumeRestoredStateForKey(stateClass.name)?.getString(STATE)?.let { gson.fromJson(it, stateClass) }

    private companion object {
        const val STATE = "state"
    }
}
