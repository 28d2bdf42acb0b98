package com.cydaza.rider.presentation.preferences.injection

import base.PresenterView
import dagger.Module
import dagger.multibindings.Multibinds

/** The presenters of the views the preferences screen hosts: it hosts none with its own. */
@Module
interface PreferencesPresentersModule {
    @Multibinds
    fun presenters(): Map<Class<out PresenterView>, presenter.Presenter<*>>
}
