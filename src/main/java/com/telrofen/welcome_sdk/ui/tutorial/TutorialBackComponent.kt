/*
 * A Dagger component that injects the back tutorial's presenter from the shared repository
 * component and the tutorial presenter module.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [TutorialPresenterModule::class])
interface TutorialBackComponent {
    fun inject(activity: TutorialBackActivity)
}
