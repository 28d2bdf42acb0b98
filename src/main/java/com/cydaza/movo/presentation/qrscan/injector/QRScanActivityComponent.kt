package com.cydaza.movo.presentation.qrscan.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        AirlineLoyaltyEvent::class,
        SetupSessionModuleBase::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface QRScanActivityComponent : ActivityInjector<AppCompatActivity> {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AppCompatActivity, QRScanActivityComponent, Builder> {
        // Binds the activity instance into the graph, so the listed modules can inject
        // AppCompatActivity without a module providing it.
        @BindsInstance
        override fun builder(
            activity: AppCompatActivity
        ): ActivityComponentBuilder<AppCompatActivity, QRScanActivityComponent, Builder>
    }
}
