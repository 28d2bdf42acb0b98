/*
 * Declares the Dagger component that injects MeetingPointActivity, combining
 * MeetingPointInstructionsModule with bindings exported by ApplicationComponent. Its builder
 * supplies both the parent component and the activity.
 */
package com.cydaza.rider.presentation.meetingpoint.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        MeetingPointInstructionsModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface MeetingPointInstructionsActivityComponent : ActivityInjector<MeetingPointActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<MeetingPointActivity, ApplicationComponent, MeetingPointInstructionsActivityComponent> {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder

    }

    override fun inject(activity: MeetingPointActivity)
}
