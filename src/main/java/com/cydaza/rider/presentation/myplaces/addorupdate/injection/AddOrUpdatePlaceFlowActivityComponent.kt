/*
 * Dagger component for the add-or-update place flow activity. It builds on ApplicationComponent
 * and adds the flow and navigation modules. Its builder binds the activity instance, so inject can
 * fill the activity's presenter map and router.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import scopes.ActivityScope

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        AddOrUpdatePlaceFlowModule::class,
        AddOrUpdatePlaceFlowNavigationModule::class
    ]
)
interface AddOrUpdatePlaceFlowActivityComponent : ActivityInjector<AddOrUpdatePlaceFlowActivity> {
    override fun inject(activity: AddOrUpdatePlaceFlowActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AddOrUpdatePlaceFlowActivity, ApplicationComponent, AddOrUpdatePlaceFlowActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
