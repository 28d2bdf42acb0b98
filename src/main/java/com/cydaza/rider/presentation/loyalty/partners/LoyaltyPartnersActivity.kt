/*
 * Hosts a Compose screen of loyalty partners backed by one of two view models, chosen by a boolean
 * intent extra. onCreate injects the shared view model factory and then sets themed content. The
 * content reads the active view model's state, forwards close, retry and partner clicks to it, and
 * asks it to load once on first composition.
 */
package com.cydaza.rider.presentation.loyalty.partners

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import au.AlliancesViewModel
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import fq.BaseActivity2
import iu.PartnersActions
import iu.PartnersScreen
import iu.PartnersViewModel
import javax.inject.Inject
import ju.PartnersState
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import l5.AppTheme
import vn.AppViewModelFactory

class LoyaltyPartnersActivity : BaseActivity2() {

    /**
     * Both factory lambdas below return this, so it must be injected before either view model is
     * first read; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Built lazily on first access, so when isAlliance is true this view model is never created.
     */
    private val partnersViewModel: PartnersViewModel by viewModels {
        getPartnersViewModelFactory(this)
    }

    private val allianceViewModel: AlliancesViewModel by viewModels {
        getAllianceViewModelFactory(this)
    }

    /**
     * Read from the intent on every access, not cached; a missing extra reads as false.
     */
    private val isAlliance: Boolean by IsAllianceExtraDelegate(this, "is_alliance")

    companion object {

        fun getAllianceViewModelFactory(activity: LoyaltyPartnersActivity): ViewModelProvider.Factory =
            activity.viewModelFactory

        fun getPartnersViewModelFactory(activity: LoyaltyPartnersActivity): ViewModelProvider.Factory =
            activity.viewModelFactory

        fun getActiveViewModelOf(activity: LoyaltyPartnersActivity) = activity.getActiveViewModel()

        // Meant for the launching intent's extras; createArguments(true) makes isAlliance true and
        // routes the screen to allianceViewModel.
        fun createArguments(isAlliance: Boolean) = bundleOf(
            "is_alliance" to isAlliance
        )
    }

    /**
     * Both view models act as PartnersActions, so the screen code is identical in either mode.
     */
    private fun getActiveViewModel(): PartnersActions = if (isAlliance) {
        allianceViewModel
    } else {
        partnersViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before setContent, so viewModelFactory is set before any view model lookup.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                PartnersScreenContent(this).Content()
            }
        }
    }

    private class PartnersScreenContent(private val activity: LoyaltyPartnersActivity) {

        @Composable
        fun Content() {
            // Recomposes on each new state, collecting only while the lifecycle is at least
            // STARTED.
            val state = getActiveViewModelOf(activity).state().collectAsStateWithLifecycle().unwrapPartnersState()
            val actions = getActiveViewModelOf(activity)

            PartnersScreen(
                state,
                onCloseClick = { activity.finish() },
                onRetryClick = { actions.onRetryClicked() },
                onPartnerClick = { partnerId -> actions.onPartnerClicked(partnerId) }
            )

            // Keyed on Unit, so loadInitial runs once when Content enters composition, not on
            // recomposition.
            LaunchedEffect(Unit) {
                getActiveViewModelOf(activity).loadInitial()
            }
        }

        private fun State<PartnersState>.unwrapPartnersState(): PartnersState = this.value
    }

    // Reads an intent extra by key; only Boolean and String extras are supported
    private class IsAllianceExtraDelegate(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // The type is fixed to Boolean, so the first branch is the one taken.
            val type: KClass<*> = Boolean::class
            return when (type) {
                Boolean::class -> activity.intent?.getBooleanExtra(key, false) as Boolean
                String::class -> (activity.intent?.getStringExtra(key) ?: "") as Boolean
                else -> throw IllegalStateException("Argument type no defined yet")
            }
        }
    }
}
