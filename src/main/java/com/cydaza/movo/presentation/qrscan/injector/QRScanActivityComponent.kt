/*
 * Declares the activity-scoped Dagger graph for QrScanActivity. It builds on ApplicationComponent,
 * adds the scan presenter and API modules, and injects the activity through the shared
 * ActivityInjector contract.
 */
package com.cydaza.movo.presentation.qrscan.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope

@ActivityScope
@Component(
    modules = [
        QrScanPresenterModule::class,
        QrScanApiModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface QRScanActivityComponent : ActivityInjector<QrScanActivity> {
    override fun inject(activity: QrScanActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<QrScanActivity, ApplicationComponent, QRScanActivityComponent> {
        // Puts the given activity into the graph for modules that ask for an AppCompatActivity. It
        // must be set before build.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
