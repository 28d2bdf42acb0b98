package com.cydaza.rider.presentation.product.injector

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Depends on ApplicationComponent for app-wide bindings. The activity given to the builder is
 * bound as an instance so ProductDetailModule can use it.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ProductDetailModule::class],
)
interface ProductDetailActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
