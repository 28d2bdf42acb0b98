/*
 * Supplies the product detail view model for a Dagger map keyed by view model class, built from
 * the injected activity and the intent that started it.
 */
package com.cydaza.rider.presentation.product.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.product.ProductDetailViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/** The product detail's view model, by class, for the screen's view model factory. */
@Module
class ProductDetailModule {

    /**
     * Unscoped, so each request for this binding builds a new view model, reading the activity's
     * intent at that moment.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ProductDetailViewModel::class)
    fun provideViewModel(activity: AppCompatActivity): ViewModel = ProductDetailViewModel.create(activity, activity.intent)

    /**
     * The map key carries a view model class; the annotation above makes ProductDetailViewModel's
     * class the key.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
