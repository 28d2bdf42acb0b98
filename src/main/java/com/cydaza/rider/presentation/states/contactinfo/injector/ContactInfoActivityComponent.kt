package com.cydaza.rider.presentation.states.contactinfo.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * The graph for this screen: three modules plus what DevPreviewDependencies exposes. The activity
 * comes from the builder, not from a module.
 */
@Component(
    modules = [
        ContactInfoModule::class,
        ContactInfoViewModule::class,
        ContactInfoNavigationModule::class
    ],
    dependencies = [
        DevPreviewDependencies::class
    ]
)
interface ContactInfoActivityComponent : ActivityInjector<ContactInfoActivity> {
    override fun inject(contactInfoActivity: ContactInfoActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ContactInfoActivity, DevPreviewDependencies, ContactInfoActivityComponent> {
        // Bound as AppCompatActivity, the type providers must ask for.
        @BindsInstance
        override fun activity(contactInfoActivity: AppCompatActivity): Builder
    }
}
