/*
 * Dagger component that injects ReferredToExecutiveActivity, taking the shared repository
 * component as a dependency and the bindings of ReferredToExecutivePresenterModule.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(
    dependencies = [IncodeWelcomeRepositoryComponent::class],
    modules = [ReferredToExecutivePresenterModule::class]
)
interface ReferredToExecutiveComponent {
    fun inject(activity: ReferredToExecutiveActivity)
}
