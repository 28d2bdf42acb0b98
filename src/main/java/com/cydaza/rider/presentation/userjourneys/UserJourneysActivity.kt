/*
 * Shows a paged list of journeys and routes every user action to an injected presenter, which
 * drives the screen back through showTitle, the state property and showJourneys. Item clicks, page
 * requests, scroll ranges, retry taps, back presses and one accepted activity result all go to the
 * presenter. The state setter chooses which of the error view, the empty layout and the list is
 * visible, and it resets or trims the adapter's items. The presenter must be injected in onCreate
 * before super.onCreate, because the listeners and callbacks read it when they fire.
 */
package com.cydaza.rider.presentation.userjourneys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity3
import base.ToolbarState
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityUserJourneysBinding
import components.ErrorRetryView
import scopes.ActivityScope
import javax.inject.Inject
import journeys.CancelledJourney
import journeys.Journey
import journeys.JourneyListItem
import journeys.LoadingJourneyItem
import journeys.PendingJourney
import journeys.UserJourneysPresenter
import journeys.UserJourneysView
import journeyslist.JourneyItemBinder
import journeyslist.JourneysAdapter
import lists.onVisibleItemsChanged
import paging.JourneysStatus
import theme.AppTheme
import titles.titleProvider
import viewbinding.ActivityViewBindingDelegate
import views.hide
import views.show

class UserJourneysActivity : BaseActivity3(), UserJourneysView {

    /**
     * Set by injection in onCreate; any click, scroll or page callback that fires before that
     * would hit an uninitialised lateinit property.
     */
    @Inject @ActivityScope
    lateinit var presenter: UserJourneysPresenter

    override val binding: ActivityUserJourneysBinding by ActivityViewBindingDelegate(ActivityUserJourneysBinding::inflate)

    /**
     * Passes each kind of item click to its matching presenter method, with the adapter position
     * unchanged.
     */
    private val journeyItemListener = object : JourneyItemBinder.Listener {
        override fun onJourneyClicked(journeyItem: Journey, position: Int) {
            presenter.onJourneyClicked(journeyItem, position)
        }

        override fun onCancelledJourneyClicked(journeyItem: CancelledJourney, position: Int) {
            presenter.onCancelledJourneyClicked(journeyItem, position)
        }

        override fun onPendingJourneyClicked(journeyItem: PendingJourney, position: Int) {
            presenter.onPendingJourneyClicked(journeyItem, position)
        }
    }

    /**
     * Starts with no items; the adapter calls the lambda with a page number when it wants more,
     * and the presenter replies through showJourneys.
     */
    private val journeysAdapter = JourneysAdapter(
            binder = JourneyItemBinder(journeyItemListener),
            items = ArrayList()
    ) { page -> presenter.onPageRequested(page) }

    override fun showTitle(toolbarTitle: String) {
        binding.toolbar.setTitle(toolbarTitle)
    }

    /**
     * The initial Content value bypasses the setter, so at first launch the layout's own
     * visibility applies; every later assignment, even Content again, stores the value and then
     * reconfigures the views.
     */
    override var state: ToolbarState = ToolbarState.Content()
        set(value) {
            field = value

            when (value) {
                is ToolbarState.Content -> showContentState()
                is ToolbarState.Error -> showErrorState()
                is ToolbarState.Empty -> showEmptyState()
            }
        }

    override fun setUpViews() {
        super.setUpViews()
        setupToolbar()
        setupRecyclerView()
        setupComposedViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK reaches the presenter; every other result is
        // ignored.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK)
            presenter.onActivityResultOk()
    }

    override fun onBackPressed() {
        // The presenter is told first, because super.onBackPressed may finish the activity.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    private fun showErrorState() {
        with(binding) {
            errorView.show()
            emptyLayout.hide()
            userJourneysRecyclerView.hide()
        }
        // Loaded journeys are dropped and only the loading placeholders stay, so a retry starts
        // again from the placeholder.
        keepLoadingItems()

        journeysAdapter.status = JourneysStatus.ERROR
    }

    private fun showContentState() {
        // Resets the list to a single loading placeholder; pages that arrive later through
        // showJourneys are appended after it.
        clearJourneys()

        with(binding) {
            errorView.hide()
            emptyLayout.hide()
            userJourneysRecyclerView.show()
        }
    }

    private fun clearJourneys() {
        journeysAdapter.items = listOf(LoadingJourneyItem)
        // The item list is replaced directly, so the whole list is redrawn.
        journeysAdapter.notifyDataSetChanged()
    }

    private fun setupComposedViews() {
        with(binding) {
            errorView.setContent {
                AppTheme(useDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    ErrorRetryView(
                        onRetry = presenter::onErrorRetryPressed,
                        title = stringResource(R.string.generic_error_retry_message),
                        retryButton = stringResource(R.string.generic_error_retry_button)
                    )
                }
            }
        }
    }

    private fun showEmptyState() {
        binding.errorView.hide()
        binding.emptyLayout.show()
        binding.userJourneysRecyclerView.hide()
    }

    private fun setupToolbar() {
        titleProvider(this).provideTitle { "Toolbar text" }
        // The left icon goes through onBackPressed, so the presenter is told just as it is for the
        // system back button.
        binding.toolbar.setOnLeftIconListener { onBackPressed() }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        with(binding.userJourneysRecyclerView) {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            adapter = journeysAdapter
        }

        // On each change, the item at the first visible position and the first and last visible
        // positions are passed to the presenter.
        binding.userJourneysRecyclerView.onVisibleItemsChanged {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleId = journeysAdapter.getItem(firstVisibleItem)
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            presenter.onJourneysScrolled(
                firstVisibleId,
                firstVisibleItem,
                lastVisibleItem
            )
        }
    }

    override fun showJourneys(journeys: List<JourneyListItem>, pageNumber: Int, totalPages: Int) {
        // Pagination is set before the items are appended, and the adapter's status is SHOWING
        // only after the new items are in place.
        journeysAdapter.setPagination(pageNumber, totalPages)
        journeysAdapter.appendItems(journeys)
        journeysAdapter.status = JourneysStatus.SHOWING
    }

        fun keepLoadingItems() {
            // Keeps only LoadingJourneyItem entries; for example, [journey, journey,
            // LoadingJourneyItem] becomes [LoadingJourneyItem].
            journeysAdapter.replaceItems(journeysAdapter.items.filter { it is LoadingJourneyItem })
            journeysAdapter.notifyDataSetChanged()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter is set before the base class's
        // creation work runs.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
    }
}
