package com.cydaza.rider.presentation.suggestions.picksuggestion

import br.com.bravono.R
import suggestion.GetSuggestionNavigator
import suggestion.Suggestion
import suggestion.SuggestionScreen

/**
 * The place search the rider picks a place with: its title, the place picked and back.
 */
class PickSuggestionPresenter(
    private val view: PickSuggestionView,
    private val navigator: GetSuggestionNavigator
) : SuggestionScreen {

    override fun onViewReady() {
        view.setToolbarTitle(R.string.pick_suggestion_title)
    }

    override fun onSuggestionPicked(suggestion: Suggestion) {
        navigator.finishWithSuggestion(suggestion)
    }

    fun onBackButtonPressed() {
        navigator.back()
    }
}
