package com.cydaza.rider.presentation.profile.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Depends on DevPreviewDependencies. The two modules split component bindings from presenter
 * bindings, and the builder binds the host activity instance.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [ProfileComponentModule::class, ProfilePresenterModule::class]
)
interface ProfileActivityComponent : ActivityInjector<ProfileActivity> {

    override fun inject(activity: ProfileActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ProfileActivity, DevPreviewDependencies, ProfileActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
