package com.cydaza.rider.presentation.journeylabels

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injector.ActivityComponentBuilder
import injector.ActivityInjector

/**
 * Bindings come from these two modules plus ApplicationComponent. The builder supplies the
 * activity instance.
 */
@Component(dependencies = [ApplicationComponent::class],
    modules = [SafetyModule::class, IdScanModuleBase::class])
interface JourneyLabelsActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
