/*
 * Dagger graph injecting SelfieActivity, with repository bindings from the shared component and
 * the presenter from SelfiePresenterModule.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [SelfiePresenterModule::class])
interface SelfieComponent {
    fun inject(activity: SelfieActivity)
}
