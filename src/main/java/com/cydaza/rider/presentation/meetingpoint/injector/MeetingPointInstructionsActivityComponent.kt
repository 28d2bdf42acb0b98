package com.cydaza.rider.presentation.meetingpoint.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * The AppCompatActivity passed to the builder's activity() becomes injectable in this component,
 * alongside whatever ApplicationComponent exposes.
 */
@Component(
    modules = [
        MeetingPointInstructionsModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface MeetingPointInstructionsActivityComponent : ActivityInjector {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder

    }

    override fun inject(activity: AppCompatActivity)
}
