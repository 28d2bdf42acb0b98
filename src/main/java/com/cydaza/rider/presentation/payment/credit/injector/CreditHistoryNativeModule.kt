package com.cydaza.rider.presentation.payment.credit.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import credit.CreditHistoryViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kotlin.reflect.KClass

/**
 * The credit history's view model, on the rider's credit at the rider API as the signed-in user.
 */
@Module(includes = [PaymentProfileDataModule::class])
class CreditHistoryNativeModule {

    @Provides
    @IntoMap
    @ViewModelKey(CreditHistoryViewModel::class)
    fun provideCreditHistoryViewModel(builder: RestClientBuilder): ViewModel =
        CreditHistoryViewModel(builder.create(CreditApiDefinition::class))

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
