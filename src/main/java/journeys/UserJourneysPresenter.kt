/*
 * Loads the rider's journeys one page at a time for a paged list and drives the screen's toolbar
 * state. The list calls onPageRequested with a page number. The presenter fetches that page on an
 * IO thread, maps each summary to a row by how the journey ended, and hands the rows and paging
 * numbers to the view on the main thread. loadingPage is shared between the request and its
 * callbacks so that a repeat request for the page in flight is dropped. Subscriptions are cleared
 * when the lifecycle is destroyed.
 */
package journeys

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import base.ToolbarState
import br.com.bravono.R
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationJourneyDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import yd.PreviousJourneySummary

/**
 * The rider's journeys, page by page as the list asks for them: past, pending and cancelled ones. A
 * pending journey opens on its reservation detail, a past or cancelled one on its detail.
 */
class UserJourneysPresenter(
    private val view: UserJourneysView,
    lifecycle: Lifecycle,
    private val context: Context,
    private val api: PreviousJourneysApiDefinition,
    private val riderId: String
) : DefaultLifecycleObserver {

    /**
     * Holds every page fetch so that onDestroy can drop them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * The page being fetched, or null when none is. It is reset on success and on error, so the
     * same page can be asked for again.
     */
    private var loadingPage: Int? = null

    init {
        // Registering here makes onCreate and onDestroy follow the owner's lifecycle, without the
        // view forwarding them.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.showTitle(context.getString(R.string.user_journeys_title))
        view.state = ToolbarState.Content()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun onPageRequested(page: Int) {
        // A second request for the page in flight is ignored, but a different page starts another
        // fetch alongside it.
        if (loadingPage == page) return
        loadingPage = page
        disposables.add(
            api.getPreviousJourneys(riderId, page, PAGE_SIZE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        loadingPage = null
                        // Only an empty first page means the rider has no journeys; an empty later
                        // page is still passed to the view.
                        if (page == 1 && response.data.isEmpty()) {
                            view.state = ToolbarState.Empty()
                        } else {
                            view.showJourneys(response.data.map { it.toListItem() }, response.page, response.totalPages)
                        }
                    },
                    {
                        loadingPage = null
                        // A failure on any page, not only the first, switches the whole screen to
                        // its error state.
                        view.state = ToolbarState.Error()
                    }
                )
        )
    }

    /**
     * The list stopped on its error asks for no page itself: the first page is asked for here.
     */
    fun onErrorRetryPressed() {
        view.state = ToolbarState.Content()
        onPageRequested(1)
    }

    fun onActivityResultOk() {
        view.state = ToolbarState.Content()
        // After an OK result the list is loaded again from the first page.
        onPageRequested(1)
    }

    fun onPendingJourneyClicked(journeyItem: PendingJourney, position: Int) {
        context.startActivity(ReservationJourneyDetailActivity.createIntent(context, journeyItem.id))
    }

    fun onJourneyClicked(journeyItem: Journey, position: Int) {
        context.startActivity(PreviousJourneyDetailActivity.createIntent(context, journeyItem.id))
    }

    fun onCancelledJourneyClicked(journeyItem: CancelledJourney, position: Int) {
        context.startActivity(PreviousJourneyDetailActivity.createIntent(context, journeyItem.id))
    }

    fun onJourneysScrolled(firstVisibleItem: JourneyListItem?, firstVisiblePosition: Int, lastVisiblePosition: Int) = Unit

    fun onBackPressed() = Unit

    private fun PreviousJourneySummary.toListItem(): JourneyListItem {
        val route = listOfNotNull(startName, endName).joinToString(" → ")
        val price = priceFormatted.orEmpty()
        // Example: DROP_OFF gives a past Journey row, NONE gives a PendingJourney, and any other
        // end state gives a CancelledJourney. A route with only a start name is just that name,
        // with no arrow.
        return when (endState) {
            JourneyEndState.DROP_OFF -> Journey(id, route, startAt, price)
            JourneyEndState.NONE -> PendingJourney(id, route, startAt, price)
            else -> CancelledJourney(id, route, startAt, price)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
