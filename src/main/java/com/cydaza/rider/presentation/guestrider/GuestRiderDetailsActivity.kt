/*
 * Hosts a Compose screen for guest rider details: the activity is injected, then renders
 * ScreenContent from the view model's state and routes each user action back to the view model.
 * One-off events from the view model are handled here, either opening the mobile-data picker
 * through the navigator, closing, or navigating to a destination. Picking a place in the picker
 * feeds its id and description back into the view model, closing the loop.
 */
package com.cydaza.rider.presentation.guestrider

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import co.EventfulContent
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.mobiledata.MobileData
import fq.BaseActivity2
import fq.Presenter
import fq.PresenterHost
import hq.BasePresenter
import javax.inject.Inject
import javax.inject.Provider
import l5.AppTheme
import qs.GuestRiderDetailsViewModel
import qs.GuestRiderNavigator
import rs.GuestRiderDetailsEvent
import rs.GuestRiderDetailsState
import vn.AppViewModelFactory

internal class GuestRiderDetailsActivity : BaseActivity2(), PresenterHost {

    @Inject
    override lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    @Inject
    lateinit var navigator: GuestRiderNavigator

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then;
     * onCreate touches viewModel only inside setContent, after injectActivity.
     */
    private val viewModel: GuestRiderDetailsViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before setContent reads viewModel, since reading the
        // lateinit fields earlier would throw.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)

        setContent {
            // Starts from a default GuestRiderDetailsState until the flow emits, and collection
            // pauses while the lifecycle is below STARTED.
            val state = viewModel.state.collectAsStateWithLifecycle(GuestRiderDetailsState())
            EventfulContent(viewModel.events) { event ->
                when (event) {
                    is GuestRiderDetailsEvent.SubmitEvent ->
                        onMobileDataSelected(mobileData = event.mobileData, phone = event.phone)
                    is GuestRiderDetailsEvent.CloseEvent -> navigator.close()
                    is GuestRiderDetailsEvent.NavigateEvent -> navigator.navigate(event.destination)
                }
            }

            AppTheme(booleanResource(id = R.bool.dark_theme_enabled)) {
                // Keyed on Unit, so loadData runs once when this enters the composition, not on
                // each recomposition.
                LaunchedEffect(Unit) {
                    viewModel.loadData()
                }
                // onSubmit reads state.value at click time, so it passes the mobile data that is
                // current when the user submits.
                ScreenContent(
                    onTextChanged = viewModel::onTextChanged,
                    onPhoneChanged = viewModel::onPhoneChanged,
                    onTermsClicked = ::termsAndConditionsClicked,
                    onBackClicked = ::finish,
                    onSubmit = { viewModel.onMobileDataChanged(state.value.mobileData) },
                    onActionClicked = viewModel::onActionClicked,
                    uiState = state,
                )
            }
        }
    }

    private fun onMobileDataSelected(mobileData: MobileData, phone: String) {
        // The callback passes the chosen place's id and description to the view model rather than
        // the place object itself.
        navigator.showMobileDataPicker(mobileData, phone) { place ->
            viewModel.onPlaceSelected(place.id(), place.description())
        }
    }

    private fun termsAndConditionsClicked() {
        viewModel.onTermsClicked()
    }
}
