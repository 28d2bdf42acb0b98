/*
 * Builds the change-password presenter from the injected activity, with a repository whose REST
 * client is authorised through the session provider from the app dependencies.
 */
package com.cydaza.rider.presentation.profile.changepassword.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import password.ChangePasswordPresenter
import password.ChangePasswordRepository
import password.ChangePasswordView

/**
 * The change-password form's presenter, on the user API called as the signed-in user.
 */
@Module
class ChangePasswordModule {

    /**
     * The activity must implement ChangePasswordView, or the cast throws ClassCastException when
     * the presenter is provided. Results are observed on the Android main thread. Unscoped, so
     * each injection gets a new presenter and repository.
     */
    @Provides
    fun provideChangePasswordPresenter(activity: AppCompatActivity, dependencies: DevPreviewDependencies) =
        ChangePasswordPresenter(
            activity,
            activity as ChangePasswordView,
            ChangePasswordRepository(RestClientBuilder.forSession(dependencies.sessionProvider())),
            AndroidSchedulers.mainThread()
        )
}
