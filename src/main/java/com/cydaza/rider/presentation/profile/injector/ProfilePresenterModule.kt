/*
 * Provides the profile presenter from the activity, the session provider and an injected REST
 * client builder, and declares an empty presenter map for the screen's graph.
 */
package com.cydaza.rider.presentation.profile.injector

import androidx.appcompat.app.AppCompatActivity
import base.PresenterView
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import userprofile.ProfilePresenter
import userprofile.ProfileView

/**
 * The profile form's presenter; the screen hosts no views with presenters of their own.
 */
@Module(includes = [ProfilePresenterModule.Maps::class])
class ProfilePresenterModule {

    /**
     * The REST client builder comes from another binding in the graph, and the session provider
     * from the app dependencies. Casting the activity to ProfileView throws if the host doesn't
     * implement it.
     */
    @Provides
    fun provideProfilePresenter(
        activity: AppCompatActivity,
        dependencies: DevPreviewDependencies,
        restClientBuilder: RestClientBuilder
    ) = ProfilePresenter(
        activity,
        activity as ProfileView,
        dependencies.sessionProvider(),
        restClientBuilder,
        AndroidSchedulers.mainThread()
    )

    @Module
    interface Maps {
        // Declares the presenter map so it can be injected even though no module here adds an
        // entry; without contributions it is empty.
        @Multibinds
        fun presenters(): Map<Class<out PresenterView>, presenter.Presenter<*>>
    }
}
