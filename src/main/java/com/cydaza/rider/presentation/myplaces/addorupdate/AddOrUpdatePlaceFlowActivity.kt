/*
 * Hosts the add-or-update place flow on a screen with a plain toolbar and a container for its
 * content. A Dagger component fills a map from view classes to presenter providers and an
 * activity-scoped router, so each view can get its presenter from the host. Injection happens in
 * onCreate before the base activity's own creation steps, and setupViews then hooks the toolbar's
 * back button.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import base.BaseActivity3
import base.BaseView
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityMyPlacesFlowBinding
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import javax.inject.Inject
import javax.inject.Provider
import base.Presenter
import placeflow.AddOrUpdatePlaceFlowRouter
import placeflow.AddOrUpdatePlaceFlowView
import scopes.ActivityScope
import toolbarhost.PlainToolbarHost
import viewbinding.ActivityViewBindingDelegate

@StabilityInferred(parameters = 0)
open class AddOrUpdatePlaceFlowActivity : BaseActivity3(), AddOrUpdatePlaceFlowView, PresenterHost, PlainToolbarHost {
    @Inject
    override lateinit var presenters: Map<Class<out BaseView>, @JvmSuppressWildcards Provider<Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var router: AddOrUpdatePlaceFlowRouter

    override val binding: ActivityMyPlacesFlowBinding by ActivityViewBindingDelegate(
        ActivityMyPlacesFlowBinding::inflate
    )

    override fun getContainerId(): Int = R.id.containerPlaces

    override fun getToolbar(): PlainToolbar = binding.toolbarView

    override fun setupViews() {
        super.setupViews()
        // The toolbar's back button calls onBackPressed, so it acts the same as the system back
        // button.
        setupBackNavigation()
    }

    private fun setupBackNavigation() {
        binding.toolbarView.setBackClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so presenters and router are already set when
        // the base activity's creation steps run.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
