package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

/**
 * Builds the validation screen's presenter from the repository's component: the repository, the
 * network module's download-progress bus and the ID detector module's capture kit.
 */
@Component(
    dependencies = [IncodeWelcomeRepositoryComponent::class],
    modules = [BaseValidationPresenterModule::class]
)
interface BaseValidationComponent {
    fun inject(activity: BaseValidationActivity)
}
