/*
 * Declares the activity-scoped Dagger component that injects MyPlacesActivity, combining the
 * bindings that ApplicationComponent exposes with those of MyPlacesActivityModule.
 */
package com.cydaza.rider.presentation.myplaces.home.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import scopes.ActivityScope

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class], modules = [MyPlacesActivityModule::class],
)
interface MyPlacesActivityComponent : ActivityInjector<MyPlacesActivity> {

    override fun inject(baseActivity: MyPlacesActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<MyPlacesActivity, ApplicationComponent, MyPlacesActivityComponent> {

        // The activity is bound as an AppCompatActivity, so providers in the module can ask for
        // that type rather than for MyPlacesActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
