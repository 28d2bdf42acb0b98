/*
 * Shows a journey on a map as markers, fitted points and routes, drawn on request from an injected
 * JourneyMapPresenter through the JourneyMapView methods. The presenter is injected in onCreate
 * before super.onCreate runs. Drawing requests are not drawn at once but handed to the map view's
 * executeWhenLoaded. Each activity lifecycle callback is forwarded to the map view, so the map's
 * state follows the screen's.
 */
package com.cydaza.rider.presentation.userjourneys.detail.map

import android.os.Bundle
import base.BaseActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityJourneyMapBinding
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.toolbar.ToolbarView
import journeymap.JourneyMapPresenter
import journeymap.JourneyMapView
import mapdomain.MapBounds
import mapdomain.MapPoint
import mapdomain.MapSettings
import routes.Route
import scopes.ActivityScope
import transport.TransportMode
import viewbinding.ViewBindingDelegate
import javax.inject.Inject

class JourneyMapActivity : BaseActivity(), JourneyMapView, ToolbarView.ToolbarListener {

    @Inject
    @ActivityScope
    lateinit var presenter: JourneyMapPresenter

    override val binding by ViewBindingDelegate(ActivityJourneyMapBinding::inflate)

    private val toolbarConfiguration = ToolbarConfiguration(
        ToolbarConfiguration.MenuStyle.FLOATING,
        false
    )

    private fun setupToolbar() = with(binding.toolbar) {
        toolbarConfiguration = this@JourneyMapActivity.toolbarConfiguration
        listener = this@JourneyMapActivity
    }

    /**
     * Back in the toolbar behaves like the system back button.
     */
    override fun onBackClicked() = onBackPressed()

    /**
     * The menu has no action on this screen.
     */
    override fun onMenuClicked(enabled: Boolean) = Unit

    override fun showMarkers(markers: List<MapMarker>, mapPoints: List<MapPoint>) {
        // The class name is passed along with the drawing block, which runs inside
        // executeWhenLoaded rather than here.
        binding.mapView.executeWhenLoaded(JourneyMapActivity::class.java.name) {
            drawMarkersAndPoints(markers, mapPoints)
        }
    }

    override fun showRoutes(routes: List<Route>) {
        binding.mapView.executeWhenLoaded(JourneyMapActivity::class.java.name) {
            drawRoutes(routes)
        }
    }

    override fun setMapConfiguration(config: MapSettings) = binding.mapView.configure(config)

    override fun initView() = setupToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the lateinit presenter is set before any
        // base-class setup uses it; reading it earlier would throw.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        // The map is created only after the activity itself, using the same saved state.
        binding.mapView.onCreateMap(savedInstanceState)
    }

    override fun onDestroy() {
        // The map is torn down before the activity, the reverse of creation in onCreate.
        binding.mapView.onDestroyMap()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemoryMap()
    }

    override fun onPause() {
        // The map pauses before the activity and, in onResume, resumes after it, so it is never
        // active while the activity is not.
        binding.mapView.onPauseMap()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResumeMap()
    }

    private fun drawMarkersAndPoints(markers: List<MapMarker>, mapPoints: List<MapPoint>) {
        binding.mapView.addMarkers(markers)
        // All points are fitted as one group rather than one by one.
        binding.mapView.zoomToBounds(MapBounds(mapPoints), POINTS_PADDING)
    }

    private fun drawRoutes(routes: List<Route>) {
        // Every route is drawn in driving mode, whatever the route.
        binding.mapView.drawRoutes(TransportMode.DRIVING, routes)
    }

    /**
     * This screen shows no loading state.
     */
    override fun setLoadingVisible(enabled: Boolean) = Unit

    companion object {
        /**
         * Padding passed to zoomToBounds around the bounds of all the points.
         */
        private const val POINTS_PADDING = 48
    }
}
