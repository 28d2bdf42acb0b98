/*
 * Adds the loyalty discount view model to a multibound map keyed by its class, giving it a loyalty
 * API client created from an injected RestClientBuilder.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kotlin.reflect.KClass
import viewmodel.LoyaltyDiscountViewModel

/**
 * The loyalty discount screen's view model, on
 * the programme at the rider API as the signed-in user.
 */
@Module(includes = [PaymentProfileDataModule::class])
class LoyaltyDiscountModule {

    /**
     * IntoMap with ViewModelKey files this provider under LoyaltyDiscountViewModel's class, so the
     * map holds one entry for it.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LoyaltyDiscountViewModel::class)
    fun provideLoyaltyDiscountViewModel(builder: RestClientBuilder): ViewModel =
        LoyaltyDiscountViewModel(builder.create(LoyaltyApiDefinition::class))

    /**
     * Map key annotation whose KClass value becomes the map entry's key.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
