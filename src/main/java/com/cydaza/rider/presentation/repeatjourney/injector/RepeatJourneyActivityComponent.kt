/*
 * A Dagger component that injects RepeatJourneyActivity from RepeatJourneyActivityModule and takes
 * app-wide objects from DevPreviewDependencies. Its builder must receive the activity before build
 * is called.
 */
package com.cydaza.rider.presentation.repeatjourney.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/** The repeat-journey screen's component, on the app graph. */
@Component(modules = [RepeatJourneyActivityModule::class], dependencies = [DevPreviewDependencies::class])
interface RepeatJourneyActivityComponent : ActivityInjector<RepeatJourneyActivity> {

    override fun inject(activity: RepeatJourneyActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<RepeatJourneyActivity, DevPreviewDependencies, RepeatJourneyActivityComponent> {
        // Binds the activity as AppCompatActivity, the type the module's provider asks for.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
