package com.cydaza.rider.presentation.userjourneys.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import scopes.ActivityScope

@ActivityScope
@Component(
    modules = [
        UserJourneysActivityModule::class
    ],
    dependencies = [DevPreviewDependencies::class]
)
/**
 * Component for the user journeys screen. It binds the activity instance and takes shared bindings
 * from DevPreviewDependencies, the graph the screen's injection builds it on.
 */
interface UserJourneysActivityComponent : ActivityInjector<UserJourneysActivity> {

    override fun inject(activity: UserJourneysActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<UserJourneysActivity, DevPreviewDependencies, UserJourneysActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
