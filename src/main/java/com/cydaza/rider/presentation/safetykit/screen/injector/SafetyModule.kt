/*
 * Contributes SafetyViewModel to a view model map keyed with MyAccountModule's ViewModelKey, and
 * declares an empty presenter map for the screen's graph.
 */
package com.cydaza.rider.presentation.safetykit.screen.injector

import androidx.lifecycle.ViewModel
import base.PresenterView
import com.cydaza.rider.data.safety.trustedcontacts.TrustedContactsApiDefinition
import com.cydaza.rider.presentation.safetykit.screen.SafetyViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import myaccount.MyAccountModule.ViewModelKey

/**
 * The safety kit's view model, on the trusted contacts API called as the signed-in user; the screen
 * hosts no views with presenters.
 */
@Module(includes = [SafetyModule.Maps::class])
class SafetyModule {

    /**
     * Builds a trusted contacts API client authorised by the session provider at the time this is
     * provided. Results are delivered on the Android main thread. Unscoped, so each request builds
     * a new view model.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SafetyViewModel::class)
    fun provideViewModel(dependencies: DevPreviewDependencies): ViewModel = SafetyViewModel(
        RestClientBuilder.forSession(dependencies.sessionProvider()).create(TrustedContactsApiDefinition::class),
        AndroidSchedulers.mainThread()
    )

    @Module
    interface Maps {
        // Lets Dagger supply the presenter map even though this module adds no entries to it.
        @Multibinds
        fun presenters(): Map<Class<out PresenterView>, presenter.Presenter<*>>
    }
}
