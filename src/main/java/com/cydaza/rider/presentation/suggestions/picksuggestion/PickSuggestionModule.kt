/*
 * Wires the pick-suggestion screen the same way GetSuggestionModule wires the journey setup. The
 * screen presenter wraps the activity as a PickSuggestionView. A list presenter is filed under
 * GetSuggestionModule's ViewKey for SuggestionListView. The suggestions API is built by calling
 * GetSuggestionModule's provider on a fresh instance, so both screens create their client the same
 * way.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector.GetSuggestionModule
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.android.schedulers.AndroidSchedulers
import ln.DevPreviewDependencies
import suggestion.GetSuggestionNavigator
import suggestion.RiderLocation
import suggestion.SuggestionListPresenter
import suggestion.SuggestionListView

/** The pick-suggestion screen's presenters, on the same place search as the journey setup's. */
@Module
class PickSuggestionModule {

    /**
     * The cast throws unless the activity implements PickSuggestionView.
     */
    @Provides
    fun providePickSuggestionPresenter(activity: AppCompatActivity, navigator: GetSuggestionNavigator) =
        PickSuggestionPresenter(activity as PickSuggestionView, navigator)

    /**
     * The list presenter reports to PickSuggestionPresenter here, so a picked suggestion ends this
     * screen with that suggestion instead of continuing the journey setup.
     */
    @Provides
    @IntoMap
    @GetSuggestionModule.ViewKey(SuggestionListView::class)
    fun provideSuggestionListPresenter(
        screen: PickSuggestionPresenter,
        suggestionsApi: SuggestionsApiDefinition,
        activity: AppCompatActivity
    ): presenter.Presenter<*> = SuggestionListPresenter(screen, suggestionsApi, RiderLocation(activity), AndroidSchedulers.mainThread())

    /**
     * Delegates instead of duplicating the client setup; any change to
     * GetSuggestionModule.provideSuggestionsApi applies here too.
     */
    @Provides
    fun provideSuggestionsApi(dependencies: DevPreviewDependencies): SuggestionsApiDefinition =
        GetSuggestionModule().provideSuggestionsApi(dependencies)
}
