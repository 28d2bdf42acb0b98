package com.cydaza.movo.presentation.aswallet.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Built per activity: ApplicationComponent supplies app-wide bindings and AsWalletModule adds the
 * screen's own.
 */
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        AsWalletModule::class
    ]
)
interface AsWalletComponent : ActivityInjector<AppCompatActivity> {

    override fun inject(target: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AsWalletComponent> {
        // The activity bound here can be injected into AsWalletModule providers.
        override fun bindActivity(@BindsInstance activity: AppCompatActivity): ActivityComponentBuilder<AsWalletComponent>
    }
}
