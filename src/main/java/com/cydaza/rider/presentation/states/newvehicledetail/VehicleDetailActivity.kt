/*
 * Hosts the vehicle detail screen in Compose and slides it in from the bottom. The screen draws
 * from a view model that is built lazily from an injected factory. The view model's state stream
 * feeds the screen. Its effect stream either opens a bottom sheet for an info alert or closes the
 * activity. User taps go back to the view model as intents through dispatch.
 */
package com.cydaza.rider.presentation.states.newvehicledetail

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.activity.compose.setContent
import viewmodel.LazyViewModel
import bottomsheet.BottomSheetAction
import bottomsheet.BottomSheetConfiguration
import bottomsheet.BottomSheetFragment
import viewmodelfactory.StateViewModelFactory
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.pricing.InfoAlert
import com.cydaza.rider.presentation.utils.ActivityUtils
import vehicledetailstate.VehicleDetailViewState
import vehicledetailui.VehicleDetailScreen
import javax.inject.Inject
import theme.RiderTheme
import base.BaseActivity
import effects.ObserveEffects
import savedstate.SavedStateKey

class VehicleDetailActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: StateViewModelFactory<VehicleDetailViewState>

    /**
     * Built on first access, which comes inside setContent after injection in onCreate. The key
     * ties saved state to the registry entry for the view state class.
     */
    private val viewModel: VehicleDetailViewModel by LazyViewModel {
        viewModelFactory.forKey(SavedStateKey(savedStateRegistry, VehicleDetailViewState::class.java))
            .create(VehicleDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
        // Runs before super.onCreate so the injected factory is set before anything can touch the
        // lazy view model.
        RiderApplication.Companion.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the exit uses the vertical pop slide rather than the default
        // transition.
        overridePendingTransition(R.anim.no_animation, R.anim.pop_slide_out_vertical)
    }

    private fun setupContent() = setContent {
        RiderTheme(darkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
            // ShowInfo turns the alert's title and description into a one-button sheet, and Close
            // ends the activity.
            viewModel.effects().ObserveEffects { effect ->
                when (effect) {
                    is VehicleDetailEffect.ShowInfo -> showBottomSheet(
                        BottomSheetConfiguration(
                            title = effect.alert.title,
                            message = effect.alert.description,
                            null,
                            actions = listOf(
                                BottomSheetAction(text = getString(R.string.surge_info_understood))
                            )
                        )
                    )
                    is VehicleDetailEffect.Close -> finish()
                }
            }
            // The default state is shown until the stream emits its first value.
            val state by viewModel.states().subscribeAsState(VehicleDetailViewState())
            // remember keeps the same lambda instances across recompositions.
            VehicleDetailScreen(
                state = state,
                onDismiss = remember { { viewModel.dispatch(VehicleDetailIntent.Dismiss) } },
                onInfoAction = remember { { alert: InfoAlert -> viewModel.dispatch(VehicleDetailIntent.InfoAlertTapped(alert)) } }
            )
        }
    }

    private fun showBottomSheet(config: BottomSheetConfiguration) = ActivityUtils.withActivity(this) {
        // The fragment transaction is posted to the UI thread, tagged with the fragment's class
        // name.
        runOnUiThread {
            val fragment = BottomSheetFragment.Companion.newInstance(config)
            fragment.show(supportFragmentManager, BottomSheetFragment::class.java.name)
        }
    }
}
