/*
 * Dagger component that injects IdInfoActivity from the repository component and
 * IdInfoPresenterModule.
 */
package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [IdInfoPresenterModule::class])
interface IdInfoComponent {
    fun inject(activity: IdInfoActivity)
}
