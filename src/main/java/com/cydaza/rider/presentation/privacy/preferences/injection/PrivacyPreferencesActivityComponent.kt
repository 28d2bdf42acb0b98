/*
 * Declares the component that injects PrivacyPreferencesActivity, drawing on
 * PrivacyPreferencesActivityModule and the DevPreviewDependencies interface. Its builder must
 * receive the activity through activity(), which binds it as AppCompatActivity so the module can
 * ask for it.
 */
package com.cydaza.rider.presentation.privacy.preferences.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.privacy.preferences.PrivacyPreferencesActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/** The privacy preferences screen's graph, on the app-level graph. */
@Component(
    modules = [PrivacyPreferencesActivityModule::class],
    dependencies = [DevPreviewDependencies::class]
)
interface PrivacyPreferencesActivityComponent : ActivityInjector<PrivacyPreferencesActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PrivacyPreferencesActivity, DevPreviewDependencies, PrivacyPreferencesActivityComponent> {
        /**
         * The override narrows the return type to this Builder, so calls can be chained before
         * build.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }

    override fun inject(activity: PrivacyPreferencesActivity)
}
