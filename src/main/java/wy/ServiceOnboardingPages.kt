/*
 * Maps a service type to its onboarding pages by looking up the service's raw value. Scooter and
 * moped share one three-page list, and delivery has two pages. Any other value falls back to a
 * single general page.
 */
package wy

import br.com.bravono.R
import com.cydaza.rider.domain.homeservices.HomeService
import service.ServiceType

/**
 * The onboarding pages of each service (by the service's value); a service without its own pages
 * gets the general one.
 */
object ServiceOnboardingPages {

    private val assetSharing = listOf(
        OnboardingPage(R.string.service_onboarding_find_title, R.string.service_onboarding_find_text),
        OnboardingPage(R.string.service_onboarding_ride_title, R.string.service_onboarding_ride_text),
        OnboardingPage(R.string.service_onboarding_park_title, R.string.service_onboarding_park_text)
    )

    private val pages = mapOf(
        HomeService.ID.Scooter.value to assetSharing,
        HomeService.ID.Moped.value to assetSharing,
        HomeService.ID.Delivery.value to listOf(
            OnboardingPage(R.string.service_onboarding_send_title, R.string.service_onboarding_send_text),
            OnboardingPage(R.string.service_onboarding_track_title, R.string.service_onboarding_track_text)
        )
    )

    private val general = listOf(OnboardingPage(R.string.service_onboarding_general_title, R.string.service_onboarding_general_text))

    /**
     * The fallback means the result is never empty, so the onboarding screen always has a page to
     * draw.
     */
    fun of(serviceType: ServiceType): List<OnboardingPage> = pages[serviceType.value] ?: general
}
