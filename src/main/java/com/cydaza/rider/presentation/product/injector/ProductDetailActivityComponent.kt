package com.cydaza.rider.presentation.product.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.product.ProductDetailActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Depends on DevPreviewDependencies for app-wide bindings. The activity given to the builder is
 * bound as an instance so ProductDetailModule can use it.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [ProductDetailModule::class],
)
interface ProductDetailActivityComponent : ActivityInjector<ProductDetailActivity> {
    override fun inject(activity: ProductDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ProductDetailActivity, DevPreviewDependencies, ProductDetailActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
