/*
 * Shows a list of place types on screen and passes taps on them to an injected presenter. onCreate
 * injects the presenter before the base activity runs. initViews then builds the adapter and wires
 * the back button. The presenter pushes rows back through showPlaces.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.cydaza.rider.RiderApplication
import databinding.ActivitySelectPlaceTypeBinding
import delegateadapter.DelegateAdapter
import delegateadapter.DelegateAdapterBuilder
import placemodels.PlaceType
import placetype.SelectPlaceTypePresenter
import placetype.SelectPlaceTypeView
import placetypedelegates.PlaceTypeDelegate
import placetypedelegates.PlaceTypeHeaderDelegate
import placetypedelegates.PlaceTypeSpacerDelegate
import scopes.ActivityScope
import viewbinding.ViewBindingDelegate
import javax.inject.Inject

class SelectPlaceTypeActivity : BaseActivity(),
    SelectPlaceTypeView {

    /**
     * Assigned only in setupRecyclerView. If showPlaces runs before initViews, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DelegateAdapter<PlaceType>

    @Inject
    @ActivityScope
    lateinit var presenter: SelectPlaceTypePresenter

    override val binding: ActivitySelectPlaceTypeBinding by ViewBindingDelegate(ActivitySelectPlaceTypeBinding::inflate)

    /**
     * Replaces the whole contents and redraws every row instead of diffing. An empty list leaves
     * the screen blank.
     */
    override fun showPlaces(places: List<PlaceType>) {
        adapter.clear()
        adapter.addAll(places)
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        setupRecyclerView()
        setupBackListener()
    }

    private fun setupBackListener() {
        binding.main.setBackClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, so the presenter is already set for anything
        // the base onCreate triggers.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun setupRecyclerView() {
        adapter = createAdapter()
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@SelectPlaceTypeActivity)
            // The qualifier is required. Inside apply, a bare adapter would mean the
            // RecyclerView's own property and would assign it to itself.
            adapter = this@SelectPlaceTypeActivity.adapter
        }
    }

    private fun createAdapter(): DelegateAdapter<PlaceType> =
        DelegateAdapter(placeTypeFactory(), arrayListOf())

    /**
     * Rows are dispatched by their exact PlaceType subclass. Each delegate's lambda forwards a tap
     * to the matching presenter callback, so a subtype with no delegate here has no view type to
     * render it.
     */
    private fun placeTypeFactory(): DelegateAdapterBuilder<PlaceType> =
        DelegateAdapterBuilder<PlaceType>()
            .addDelegate(PlaceType.Favorite::class.java, PlaceTypeDelegate { presenter.onFavoriteClick() })
            .addDelegate(PlaceType.Other::class.java, PlaceTypeHeaderDelegate { presenter.onOtherClick() })
            .addDelegate(PlaceType.Home::class.java, PlaceTypeSpacerDelegate { presenter.onHomeClick() })
}
