/*
 * A Dagger component that injects the consent activity from the shared repository component and
 * the consent presenter module.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [UserConsentPresenterModule::class])
interface UserConsentComponent {
    fun inject(activity: UserConsentActivity)
}
