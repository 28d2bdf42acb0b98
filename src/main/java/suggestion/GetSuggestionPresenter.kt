package suggestion

import br.com.bravono.R

/**
 * The journey setup's address search screen: its title, the place picked and back.
 */
class GetSuggestionPresenter(
    private val toolbarHost: ToolbarHost,
    private val navigator: GetSuggestionNavigator
) : SuggestionScreen {
    override fun onViewReady() {
        toolbarHost.setToolbarTitle(R.string.get_suggestion_title)
    }

    override fun onSuggestionPicked(suggestion: Suggestion) {
        navigator.finishWithSuggestion(suggestion)
    }

    fun onBackButtonPressed() {
        navigator.back()
    }
}
