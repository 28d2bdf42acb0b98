/*
 * Contributes the service onboarding view model to a Dagger map keyed by view model class, with a
 * repository over the application context and a navigator over the activity.
 */
package com.cydaza.rider.presentation.serviceonboarding.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import ty.OnboardingRepository
import ty.ServiceOnboardingNavigator
import ty.ServiceOnboardingViewModel

/**
 * The service onboarding's view model, on the app's onboarding store and the screen's navigator.
 */
@Module
class ServiceOnboardingModule {

    /**
     * Unscoped, so each request builds a new view model, repository and navigator.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ServiceOnboardingViewModel::class)
    fun provideServiceOnboardingViewModel(activity: AppCompatActivity): ViewModel =
        ServiceOnboardingViewModel(OnboardingRepository(activity.applicationContext), ServiceOnboardingNavigator(activity))

    /**
     * The map key carries a view model class; the annotation above keys the entry by
     * ServiceOnboardingViewModel.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
