/*
 * The state is held in a BehaviorSubject that starts with an empty reason. attach replaces it with
 * a restored state when there is one. Each ReasonChanged intent goes through reduce, which saves
 * the new state and then emits it. ContactClicked never changes state. It calls openSupportChat
 * with the trimmed reason, but only while canContact holds.
 */
package com.cydaza.rider.presentation.support

import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.base.mvi.MviViewModel
import com.cydaza.rider.presentation.base.mvi.SavedStateHandler
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Turns the help contact screen's intents into its state; contacting support opens the support chat
 * about the reason the rider wrote.
 */
class HelpContactViewModel(
    private val openSupportChat: (String) -> Unit
) : ViewModel(), MviViewModel<HelpContactViewState> {

    /**
     * Null until attach runs; until then reduce emits states without saving them.
     */
    private var savedStateHandler: SavedStateHandler<HelpContactViewState>? = null
    private val state = BehaviorSubject.createDefault(HelpContactViewState())

    /**
     * Exposed as an Observable so only this class pushes states. Each new subscriber receives the
     * latest state immediately.
     */
    val viewState: Observable<HelpContactViewState> = state

    override fun attach(savedStateHandler: SavedStateHandler<HelpContactViewState>) {
        this.savedStateHandler = savedStateHandler
        // When nothing was saved, the default empty state stays.
        savedStateHandler.restore()?.let { state.onNext(it) }
    }

    fun processIntents(intents: Observable<HelpContactIntent>) {
        // Each intent is applied to the latest state, so a click acts on whatever reason was last
        // written.
        intents.subscribe { intent ->
            val current = state.value ?: HelpContactViewState()
            when (intent) {
                is HelpContactIntent.ReasonChanged -> reduce(current.copy(reason = intent.reason))
                // A blank reason such as "   " is ignored. "  lost bag " opens the chat with "lost
                // bag".
                HelpContactIntent.ContactClicked -> if (current.canContact) openSupportChat(current.reason.trim())
            }
        }
    }

    private fun reduce(newState: HelpContactViewState) {
        // Saved before emitting, so a later restore matches what the screen last showed.
        savedStateHandler?.save(newState)
        state.onNext(newState)
    }
}
