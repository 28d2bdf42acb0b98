/*
 * Renders the user's saved places as a list of mixed row types and lets a presenter drive the
 * screen. Taps on rows and on the add button go to the presenter. The presenter calls back through
 * the MyPlacesView methods to update rows, toggle the add button, or show feedback banners.
 * Injection runs in onCreate before the base class, and initViews then sets up the collapsing
 * header, the add button and the list.
 */
package com.cydaza.rider.presentation.myplaces.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.NoScrollAppBarLayoutBehaviour
import databinding.ActivityMyPlacesBinding
import delegateadapter.DelegateAdapter
import delegateadapter.DelegateAdapterBuilder
import feedback.FeedbackBanner
import feedback.FeedbackMessage
import feedback.FeedbackType
import listeners.onClick
import myplaces.MyPlacesPresenter
import myplaces.MyPlacesView
import myplacesdelegates.MyPlaceAddDelegate
import myplacesdelegates.MyPlaceEmptyDelegate
import myplacesdelegates.MyPlaceFooterDelegate
import myplacesdelegates.MyPlaceHeaderDelegate
import myplacesdelegates.MyPlaceItemDelegate
import myplacesdelegates.MyPlaceLocationDelegate
import placemodels.MyPlaceRow
import placemodels.MyPlaces
import placemodels.MyPlacesItem
import scopes.ActivityScope
import ui.TextResource
import ui.setGone
import ui.setVisible
import viewbinding.ViewBindingDelegate
import javax.inject.Inject

class MyPlacesActivity : BaseActivity(), MyPlacesView {

    /**
     * Created in setupList. Any presenter callback to showMyPlaces that arrives before initViews
     * would hit an uninitialized lateinit.
     */
    private lateinit var adapter: DelegateAdapter<MyPlaceRow>

    @Inject
    @ActivityScope
    lateinit var presenter: MyPlacesPresenter

    override val binding: ActivityMyPlacesBinding by ViewBindingDelegate(ActivityMyPlacesBinding::inflate)

    override fun initViews() {
        super.initViews()
        setupCollapsingLayout()
        setupAddButton()
        setupList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before super.onCreate, so it is ready when the base setup
        // runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The expression body returns the apply receiver, which no caller uses.
     */
    private fun setupCollapsingLayout() =
        binding
            .collapsingLayout
            .apply {
                this.childBehavior = NoScrollAppBarLayoutBehaviour()
                // The left icon closes the screen directly through finish, without telling the
                // presenter.
                this.setOnLeftIconListener { onBackClicked() }
            }

    private fun setupAddButton() =
        binding
            .addPlacesButton
            .onClick { onAddPlacesClicked(it) }

    override fun hideAddButton() {
        binding
            .addPlacesButton
            .setGone()
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * The clicked view is ignored, and the presenter decides what adding a place means.
     */
    private fun onAddPlacesClicked(it: View) {
        presenter.addPlacesClicked()
    }

    override fun showAddButton() {
        binding
            .addPlacesButton
            .setVisible()
    }

    override fun showNoLocationFound() {
        showErrorMessage(R.string.my_places_no_location_found)
    }

    override fun showDeleteSuccess() {
        showSuccessMessage(R.string.my_places_wispher_changes_delete_title)
    }

    override fun showWhisperSuccess() {
        showSuccessMessage(R.string.my_places_wispher_success_title)
    }

    override fun showChangesSaved() {
        showSuccessMessage(R.string.my_places_wispher_changes_save_title)
    }

    /**
     * Only the rows of the MyPlaces model reach the adapter. The adapter's updateItems decides how
     * the old rows are replaced.
     */
    override fun showMyPlaces(myPlaces: MyPlaces) {
        adapter
            .updateItems(myPlaces.rows)
    }

    /**
     * Errors and successes share the same banner anchor, the collapsing layout, and differ only in
     * FeedbackType.
     */
    private fun showErrorMessage(resId: Int) {
        FeedbackBanner
            .show(
                binding.collapsingLayout,
                FeedbackMessage(
                    TextResource(resId),
                    FeedbackType.ERROR
                )
            )
    }

    private fun showSuccessMessage(resId: Int) {
        FeedbackBanner
            .show(
                binding.collapsingLayout,
                FeedbackMessage(
                    TextResource(resId),
                    FeedbackType.SUCCESS
                )
            )
    }

    /**
     * The layout manager is attached before the adapter, so the RecyclerView can lay out rows as
     * soon as it has data.
     */
    private fun setupList() {
        adapter = createAdapter()
        adapter.also {
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.adapter = it
        }
    }

    /**
     * Six MyPlacesItem subclasses each map to one delegate. The Place, Header and Footer rows all
     * report taps through onPlaceSelected with the item their delegate passes. The Location row
     * asks the presenter to add places, and the Add and Empty rows take no callback.
     */
    private fun createAdapter(): DelegateAdapter<MyPlaceRow> =
        DelegateAdapterBuilder<MyPlaceRow>()
            .addDelegate(MyPlacesItem.Add::class.java, MyPlaceAddDelegate())
            .addDelegate(MyPlacesItem.Empty::class.java, MyPlaceEmptyDelegate())
            .addDelegate(MyPlacesItem.Location::class.java, MyPlaceLocationDelegate { presenter.onAddPlacesRequested() })
            .addDelegate(MyPlacesItem.Place::class.java, MyPlaceItemDelegate { presenter.onPlaceSelected(it) })
            .addDelegate(MyPlacesItem.Header::class.java, MyPlaceHeaderDelegate { presenter.onPlaceSelected(it) })
            .addDelegate(MyPlacesItem.Footer::class.java, MyPlaceFooterDelegate { presenter.onPlaceSelected(it) })
            .let {
                // The adapter starts empty and fills only when the presenter calls showMyPlaces.
                DelegateAdapter(it, arrayListOf())
            }
}
