/*
 * Supplies the sign-in screen's presenters for one activity component. The authenticator presenter
 * is scoped to the activity and shared with the login presenter. The login presenter goes into the
 * presenter map under its own class and gets its results on the Android main thread. The
 * credentials interactor gets the session provider and a lambda that builds a fresh REST client
 * each time it runs, so it reads the environment's base URL at that moment.
 */
package com.cydaza.rider.presentation.authenticator.injector

import androidx.lifecycle.ViewModel
import authentication.AuthenticatorNavigator
import authflow.AuthenticatorPresenter
import credentials.CredentialsInteractor
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import ln.DevPreviewDependencies
import login.LoginPresenter
import mvp.PresenterKey
import qualifiers.ActivityScope

/**
 * The sign-in flow's presenters and what they sign in with.
 */
@Module(includes = [AuthenticatorActivityModule.Maps::class])
class AuthenticatorActivityModule {

    /**
     * Activity scope gives one instance per component, and the login presenter below receives it.
     */
    @Provides
    @ActivityScope
    fun provideAuthenticatorPresenter(navigator: AuthenticatorNavigator) = AuthenticatorPresenter(navigator)

    /**
     * The API client is built when a sign-in starts, against the base URL set then.
     */
    @Provides
    fun provideCredentialsInteractor(dependencies: DevPreviewDependencies) =
        CredentialsInteractor(dependencies.sessionProvider()) { RestClientBuilder(Environment().baseUrl(), HttpClient()) }

    /**
     * The screen finds this entry in the multibound presenter map by its LoginPresenter key.
     */
    @Provides
    @ActivityScope
    @IntoMap
    @PresenterKey(LoginPresenter::class)
    fun provideLoginPresenter(
        authenticatorPresenter: AuthenticatorPresenter,
        credentialsInteractor: CredentialsInteractor
    ): base.Presenter<*> = LoginPresenter(authenticatorPresenter, credentialsInteractor, AndroidSchedulers.mainThread())

    @Module
    interface Maps {
        // Declares the view model map so it can be injected even when no module adds to it; it is
        // then empty.
        @Multibinds
        fun viewModels(): Map<Class<out ViewModel>, ViewModel>
    }
}
