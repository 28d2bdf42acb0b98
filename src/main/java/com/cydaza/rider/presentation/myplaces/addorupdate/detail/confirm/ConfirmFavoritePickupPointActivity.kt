/*
 * Shows a map on which the rider confirms a favorite pickup point. Each marker move on the map
 * goes to the presenter. The presenter then drives the bottom sheet back through the view methods:
 * address text, loading and error states, title, marker and confirm button. The activity forwards
 * its lifecycle calls to the embedded map. The confirm button starts disabled, showing loading
 * text, until the presenter enables it.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import base.BaseActivity3
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityConfirmPlaceMapBinding
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.CydazaMap
import com.cydaza.rider.presentation.toolbar.BaseToolbarView
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.google.android.gms.maps.GoogleMap
import dimens.dp
import javax.inject.Inject
import maps.LoadedCallback
import maps.MapConfiguration
import maps.MapPoint
import maps.MarkerStyle
import maps.ZoomLevel
import scopes.ActivityScope
import utils.TextResource
import utils.dpToPx
import utils.getColorCompat
import viewbinding.ActivityViewBindingDelegate
import views.setSafeClickListener

@StabilityInferred(parameters = 0)
open class ConfirmFavoritePickupPointActivity :
    BaseActivity3(),
    ConfirmFavoritePickupPointView,
    CydazaMap.OnMapReadyListener,
    CydazaMap.OnMarkerUpdateListener,
    BaseToolbarView.ToolbarListener {

    @Inject
    @ActivityScope
    lateinit var presenter: ConfirmFavoritePickupPointPresenter

    override val binding: ActivityConfirmPlaceMapBinding by ActivityViewBindingDelegate(
        ActivityConfirmPlaceMapBinding::inflate
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)

        // The map view needs the saved state here, and onPause, onResume, onLowMemory and
        // onDestroy forward the rest of the lifecycle to it.
        binding.map.onCreateMap(savedInstanceState)
    }

    override fun setupViews() {
        setupToolbar()

        binding.map.setOnMapReadyListener(this)
        binding.map.setOnMarkerUpdateListener(this)
        // The callback is tagged with this class's name. Once the map has loaded, the presenter
        // learns the view is ready, and the map is set up with its my-location layer and pin
        // button turned off.
        binding.map.addOnLoadedCallback(
            LoadedCallback(ConfirmFavoritePickupPointActivity::class.java.name) { map ->
                presenter.onViewConfigured()
                map.configure(
                    MapConfiguration(
                        isMyLocationActive = false,
                        isPinButtonEnabled = false
                    )
                )
            }
        )

        setupConfirmButton()
    }

    private fun setupConfirmButton() {
        val confirmButtonText = getString(R.string.my_places_adjust_direction_modal_view_button_tittle)

        with(binding.loadingBottomSheet) {
            confirmButton.text = confirmButtonText
            confirmButton.setSafeClickListener {
                presenter.onConfirmButtonTapped()
            }
            // The button starts disabled with loading text, so nothing can be confirmed before an
            // address arrives; the presenter turns it back on through enableConfirmButton.
            disableConfirmButton()
            showAddressLoading()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setToolbarConfiguration(
            ToolbarConfiguration(ToolbarConfiguration.MenuStyle.FLOATING_CROSS, false)
        )
        binding.toolbar.setListener(this)
    }

    override fun onBackClicked() {
        onBackPressed()
    }

    override fun setMapEnabled(isMapEnabled: Boolean) {
        // Nothing to do here
    }

    override fun showAddress(address: TextResource) {
        // The caption is resolved against the application context. The color is set back to
        // secondary, which clears the negative color that showAddressError may have left.
        binding.loadingBottomSheet.address.text = address.captionText(applicationContext)
        binding.loadingBottomSheet.address.setTextColor(
            getColorCompat(
                this,
                R.color.default_body_text_secondary
            )
        )
    }

    override fun centerMap(point: MapPoint) {
        binding.map.centerOn(point, ZoomLevel.DEFAULT)
    }

    /**
     * Each point the map reports through OnMarkerUpdateListener goes straight to the presenter.
     */
    override fun onPointSelected(point: Point) {
        presenter.onPointSelected(point)
    }

    override fun showAddressError() {
        binding.loadingBottomSheet.address.setText(R.string.my_places_error_getting_address)
        binding.loadingBottomSheet.address.setTextColor(
            getColorCompat(
                this,
                R.color.default_action_negative
            )
        )
    }

    override fun showAddressLoading() {
        binding.loadingBottomSheet.address.setText(R.string.confirm_search_loading)
    }

    override fun showTitle(title: String) {
        binding.loadingBottomSheet.title.text = title
    }

    override fun onDestroy() {
        // The map is torn down before the activity's own onDestroy, and likewise paused before
        // super.onPause. On resume it restarts only after super.onResume.
        binding.map.onDestroyMap()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemoryMap()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        presenter.onMapReady()
        // The padding is applied only once the map is ready, after the presenter has been told.
        binding.map.setPadding(MAP_PADDING, 0)
    }

    override fun onPause() {
        binding.map.onPauseMap()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResumeMap()
    }

    override fun enableConfirmButton() {
        binding.loadingBottomSheet.confirmButton.isEnabled = true
    }

    override fun disableConfirmButton() {
        binding.loadingBottomSheet.confirmButton.isEnabled = false
    }

    override fun showMarker(point: MapPoint, @DrawableRes markerResId: Int) {
        // The marker image gets 4 dp of bottom padding, converted to pixels, and startMovingPoint
        // places it at the given point.
        val markerStyle = MarkerStyle(markerResId, bottomPadding = dpToPx(4))
        binding.map.startMovingPoint(point, markerStyle)
    }

    companion object {
        private val MAP_PADDING = 12.dp
    }
}
