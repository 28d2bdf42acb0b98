package suggestion

import base.PresenterView
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** A place the rider can pick: a stop of the journey. */
data class Suggestion(
    val id: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
)

/** The screen a place search sits on: told when the list is ready and of the place picked. */
interface SuggestionScreen {
    fun onViewReady()

    fun onSuggestionPicked(suggestion: Suggestion)
}

/** The search field and the places it finds. */
interface SuggestionListView : PresenterView {
    fun showSuggestions(suggestions: List<Suggestion>)

    fun showNoSuggestions()

    fun showError()
}

/**
 * The typed text is sent with the rider's location; the places the server suggests list, and a
 * picked one goes to the screen.
 */
class SuggestionListPresenter(
    private val screen: SuggestionScreen,
    private val suggestionsApi: SuggestionsApiDefinition,
    private val location: RiderLocation,
    private val uiScheduler: Scheduler
) : base.Presenter<SuggestionListView>() {

    private var search: Disposable? = null

    override fun onViewAttached(view: SuggestionListView) {
        super.onViewAttached(view)
        screen.onViewReady()
    }

    /** A blank query clears the list; any other asks the server. */
    fun onQueryChanged(query: String) {
        search?.dispose()
        if (query.isBlank()) {
            view?.showSuggestions(emptyList())
            return
        }
        search = suggestionsApi.getSuggestions(query.trim(), location.current())
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe({ response ->
                val suggestions = response.data.places.map {
                    Suggestion(it.id, it.name, it.address, it.latitude, it.longitude)
                }
                if (suggestions.isEmpty()) view?.showNoSuggestions() else view?.showSuggestions(suggestions)
            }, { view?.showError() })
    }

    fun onSuggestionPicked(suggestion: Suggestion) {
        screen.onSuggestionPicked(suggestion)
    }

    override fun onViewDetached() {
        search?.dispose()
        super.onViewDetached()
    }
}
