/*
 * Builds one presenter per activity scope and also places that same instance in a presenter map
 * under the status view's class, so the screen and its status view share one presenter.
 */
package com.cydaza.rider.presentation.selfieverification.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.selfieverification.SelfieVerificationApiDefinition
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import fq.Presenter
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import kotlin.reflect.KClass
import qualifiers.ActivityScope
import selfie.SelfieVerificationNavigator
import selfie.SelfieVerificationPresenter
import selfie.SelfieVerificationStatusView

/**
 * The screen's presenter (held by the screen, and found by its status view), on the verification
 * API called as the signed-in rider.
 */
@Module
class SelfieVerificationModule {

    @Provides
    @ActivityScope
    fun provideSelfieVerificationPresenter(
        activity: AppCompatActivity,
        navigator: SelfieVerificationNavigator
    ): SelfieVerificationPresenter {
        // The session provider is taken from the application's app component, reached through the
        // activity, instead of from an injected dependency.
        val api = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
            .create(SelfieVerificationApiDefinition::class)
        return SelfieVerificationPresenter(activity, api, navigator, AndroidSchedulers.mainThread())
    }

    /**
     * Widens the scoped presenter to BasePresenter<*> for the map. The ViewKey below only accepts
     * fq.Presenter subclasses as keys.
     */
    @Provides
    @IntoMap
    @ViewKey(SelfieVerificationStatusView::class)
    fun provideStatusPresenter(presenter: SelfieVerificationPresenter): BasePresenter<*> = presenter

    @MapKey
    annotation class ViewKey(val value: KClass<out Presenter>)
}
