package com.cydaza.rider.presentation.admin.injector

import dagger.Module
import dagger.multibindings.Multibinds
import mvp.Presenter

/**
 * The admin screen hosts no view that asks for a presenter: its presenter map is empty.
 */
@Module
interface AdminNoAuthSetupModule {
    @Multibinds
    fun presenters(): Map<Class<out Presenter>, @JvmSuppressWildcards base.Presenter<*>>
}
