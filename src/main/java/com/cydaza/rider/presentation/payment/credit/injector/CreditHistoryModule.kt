/*
 * Puts the sv package's credit history view model into the view model map, keyed by its class. It
 * receives the environment's base URL and the OkHttp client behind the shared RestClientBuilder,
 * so its page requests use that same client configuration.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kg.Environment
import kotlin.reflect.KClass
import sv.CreditHistoryViewModel

/**
 * The credit history page's view model: the rider server's page, fetched with the signed-in user's
 * authorization.
 */
@Module(includes = [PaymentProfileDataModule::class])
class CreditHistoryModule {

    @Provides
    @IntoMap
    @ViewModelKey(CreditHistoryViewModel::class)
    fun provideCreditHistoryViewModel(builder: RestClientBuilder): ViewModel =
        CreditHistoryViewModel(Environment().baseUrl(), builder.client.okHttpClient)

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
