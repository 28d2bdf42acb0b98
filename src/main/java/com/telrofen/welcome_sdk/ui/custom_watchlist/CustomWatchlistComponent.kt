/*
 * Dagger component that injects the custom watchlist activity, taking the repository from the
 * shared repository component.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [CustomWatchlistPresenterModule::class])
interface CustomWatchlistComponent {
    fun inject(activity: CustomWatchlistActivity)
}
