/*
 * Holds one service onboarding's screen state in a StateFlow and records the person's actions in
 * OnboardingRepository. It hands leaving the screen to ServiceOnboardingNavigator. The state stays
 * a default ServiceOnboardingState until onShown fills in the pages.
 */
package ty

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import service.ServiceType
import wy.ServiceOnboardingPages
import wy.ServiceOnboardingState

/**
 * The onboarding of one service: its pages once shown; confirming accepts it, dismissing leaves it
 * unaccepted.
 */
class ServiceOnboardingViewModel(
    private val repository: OnboardingRepository,
    private val navigator: ServiceOnboardingNavigator
) : ViewModel() {

    private val state = MutableStateFlow(ServiceOnboardingState())
    val uiState: StateFlow<ServiceOnboardingState> = state.asStateFlow()

    fun onShown(serviceType: ServiceType, source: String) {
        repository.markShown(serviceType)
        // Replaces the whole state, so a repeated call resets it to that service's pages.
        state.value = ServiceOnboardingState(pages = ServiceOnboardingPages.of(serviceType))
    }

    fun annotate(serviceType: ServiceType, source: String, annotation: String) {
        // Overwrites any earlier annotation for the service.
        repository.annotate(serviceType, annotation)
    }

    fun confirm(serviceType: ServiceType, source: String) {
        // Stored before closing, so acceptedFrom returns this source afterwards.
        repository.accept(serviceType, source)
        navigator.close(accepted = true)
    }

    fun dismiss(serviceType: ServiceType, source: String) {
        navigator.close(accepted = false)
    }
}
