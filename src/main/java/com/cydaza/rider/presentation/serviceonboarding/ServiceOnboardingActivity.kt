/*
 * Hosts the service onboarding screen in Compose for one service type and source read from intent
 * extras, forwarding each user action to ServiceOnboardingViewModel. onCreate injects
 * dependencies, rejects intents whose service type extra resolves to null, then sets content; the
 * composable collects the view model's UI state and reports the screen as shown. Every callback
 * re-resolves the service type from the extra and passes the raw source string along.
 */
package com.cydaza.rider.presentation.serviceonboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import fq.BaseActivity2
import javax.inject.Inject
import l5.AppTheme
import ty.OnboardingSource
import ty.ServiceOnboardingViewModel
import vn.AppViewModelFactory
import vy.ServiceOnboardingScreen
import wy.ServiceOnboardingState
import service.ServiceType

class ServiceOnboardingActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Created lazily on first access, so viewModelFactory must already be injected; onCreate does
     * that before anything reads viewModel.
     */
    val viewModel by viewModels<ServiceOnboardingViewModel> {
        viewModelFactory
    }

    val serviceName: String by ServiceTypeExtra(this, EXTRA_SERVICE_TYPE)
    private val source: String by SourceExtra(this, EXTRA_SOURCE)

    companion object {
        private const val EXTRA_SERVICE_TYPE = "extra_service_type"
        private const val EXTRA_SOURCE = "extra_source"

        // Builds the extras this activity expects; the delegates read both back with
        // getStringExtra, yielding an empty string when a key is missing.
        fun newArguments(
            serviceType: ServiceType,
            source: OnboardingSource
        ) = bundleOf(
            EXTRA_SERVICE_TYPE to serviceType.value,
            EXTRA_SOURCE to source.rawValue
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)

        validateIntent()
        setupViews()
    }

    /**
     * Back navigation is reported to the view model as a confirmation, after the default back
     * handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.confirm(getServiceType(), source)
    }

    private fun setupViews() {
        setContent {
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                val state by viewModel.uiState.collectAsStateWithLifecycle(
                    initialValue = ServiceOnboardingState()
                )

                ServiceOnboardingScreen(
                    state = state,
                    onConfirm = { viewModel.confirm(getServiceType(), source) },
                    onAnnotate = { annotation -> viewModel.annotate(getServiceType(), source, annotation) },
                    onDismiss = { viewModel.dismiss(getServiceType(), source) }
                )

                // Keyed on Unit, so onShown runs once each time this content enters composition,
                // not on every state update.
                LaunchedEffect(Unit) {
                    viewModel.onShown(getServiceType(), source)
                }
            }
        }
    }

    private fun validateIntent() {
        require(ServiceType.fromValue(intent.getStringExtra(EXTRA_SERVICE_TYPE)) != null) {
            "Activity created without the necessary data"
        }
    }

    fun getServiceType(): ServiceType {
        val serviceType = ServiceType.fromValue(serviceName)
        checkNotNull(serviceType) {
            "$serviceName do not match with any real service"
        }
        return serviceType
    }
}
