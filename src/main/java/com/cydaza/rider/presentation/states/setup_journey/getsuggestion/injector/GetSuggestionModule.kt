/*
 * Builds the journey setup's suggestion screen from the hosting activity. The screen presenter
 * takes the activity as its toolbar host, together with the navigator. The list presenter is filed
 * in a multibound map under the view class SuggestionListView, through this module's ViewKey. It
 * is given the screen presenter, the suggestions API, the rider's location and the main-thread
 * scheduler. The API client is created for the session that the preview dependencies supply.
 */
package com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector

import androidx.appcompat.app.AppCompatActivity
import base.PresenterView
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import suggestion.GetSuggestionNavigator
import suggestion.GetSuggestionPresenter
import suggestion.RiderLocation
import suggestion.SuggestionListPresenter
import suggestion.SuggestionListView
import suggestion.ToolbarHost
import kotlin.reflect.KClass

/** The suggestion screen's presenters, and the places API called as the signed-in rider. */
@Module
class GetSuggestionModule {

    /**
     * The cast throws ClassCastException unless the activity implements ToolbarHost.
     */
    @Provides
    fun provideGetSuggestionPresenter(activity: AppCompatActivity, navigator: GetSuggestionNavigator) =
        GetSuggestionPresenter(activity as ToolbarHost, navigator)

    /**
     * The screen presenter passed in here is the one provided above, so list events reach the
     * journey setup's presenter.
     */
    @Provides
    @IntoMap
    @ViewKey(SuggestionListView::class)
    fun provideSuggestionListPresenter(
        screen: GetSuggestionPresenter,
        suggestionsApi: SuggestionsApiDefinition,
        activity: AppCompatActivity
    ): presenter.Presenter<*> = SuggestionListPresenter(screen, suggestionsApi, RiderLocation(activity), AndroidSchedulers.mainThread())

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun provideSuggestionsApi(dependencies: DevPreviewDependencies): SuggestionsApiDefinition {
        return RestClientBuilder.forSession(dependencies.sessionProvider()).create(SuggestionsApiDefinition::class)
    }

    /**
     * The map key for presenter entries: its value is the view class an entry is filed under.
     * PickSuggestionModule reuses it for its own list presenter.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}
