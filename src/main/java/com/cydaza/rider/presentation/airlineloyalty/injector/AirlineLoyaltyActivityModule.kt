package com.cydaza.rider.presentation.airlineloyalty.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kotlin.reflect.KClass

/**
 * The airline loyalty screen's view model, on the rider's profile at the rider API as the signed-in user.
 */
@Module(includes = [PaymentProfileDataModule::class])
class AirlineLoyaltyActivityModule {

    @Provides
    @IntoMap
    @ViewModelKey(AirlineLoyaltyViewModel::class)
    fun provideAirlineLoyaltyViewModel(builder: RestClientBuilder, activity: AppCompatActivity): ViewModel =
        AirlineLoyaltyViewModel(builder.create(ProfileApiDefinition::class), activity::finish)

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
