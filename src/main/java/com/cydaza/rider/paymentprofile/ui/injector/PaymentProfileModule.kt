/*
 * Adds PaymentProfileViewModel to a Dagger map of view models keyed by class. It is built with the
 * repository and a navigator over the current activity.
 */
package com.cydaza.rider.paymentprofile.ui.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import paymentprofile.PaymentProfileNavigator
import paymentprofile.PaymentProfileViewModel

/**
 * The payment profile's view model, which opens the screens through the activity.
 */
@Module
class PaymentProfileModule {

    @Provides
    @IntoMap
    @ViewModelKey(PaymentProfileViewModel::class)
    fun providePaymentProfileViewModel(repository: PaymentMethodsRepository, activity: AppCompatActivity): ViewModel =
        PaymentProfileViewModel(repository, PaymentProfileNavigator(activity))

    /**
     * Map key annotation whose value becomes the entry's key in the view model map.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
