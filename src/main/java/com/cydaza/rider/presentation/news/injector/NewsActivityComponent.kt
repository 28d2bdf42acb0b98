package com.cydaza.rider.presentation.news.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import component.ApplicationComponent
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Dagger component for the news screen, built on ApplicationComponent bindings plus
 * NewsActivityModule.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [NewsActivityModule::class])
interface NewsActivityComponent : ActivityInjector {
    override fun inject(baseActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Makes the activity instance available to module bindings.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
