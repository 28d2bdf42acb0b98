/*
 * Dagger component that injects MachineLearningConsentActivity from the repository component and
 * its presenter module.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(
    dependencies = [IncodeWelcomeRepositoryComponent::class],
    modules = [MachineLearningConsentPresenterModule::class]
)
interface MachineLearningConsentComponent {
    fun inject(activity: MachineLearningConsentActivity)
}
