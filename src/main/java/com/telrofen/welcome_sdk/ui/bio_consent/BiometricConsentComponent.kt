/*
 * Dagger component that injects BiometricConsentActivity, taking the shared repository component
 * as a dependency and the bindings of BiometricConsentPresenterModule.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(
    dependencies = [IncodeWelcomeRepositoryComponent::class],
    modules = [BiometricConsentPresenterModule::class]
)
interface BiometricConsentComponent {
    fun inject(activity: BiometricConsentActivity)
}
