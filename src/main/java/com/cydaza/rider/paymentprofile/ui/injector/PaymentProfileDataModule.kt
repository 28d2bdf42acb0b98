package com.cydaza.rider.paymentprofile.ui.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import dagger.Module
import dagger.Provides
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import ln.ApplicationComponent
import okhttp3.OkHttpClient

/**
 * The payment screens' data: the rider API called as the signed-in user, and the user's chosen
 * payment method.
 */
@Module
class PaymentProfileDataModule {

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun provideRestClientBuilder(activity: AppCompatActivity): RestClientBuilder {
        val sessions = RiderApplication.fromActivity(activity).appComponent.sessionProvider()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = sessions.session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return RestClientBuilder(Environment().baseUrl(), HttpClient(client))
    }

    @Provides
    fun providePaymentMethodsRepository(builder: RestClientBuilder) = PaymentMethodsRepository(
        builder.create(PaymentMethodApiDefinition::class),
        builder.create(CreditApiDefinition::class)
    )

    @Provides
    fun providePaymentMethodSelection(userComponent: ApplicationComponent) = PaymentMethodSelection(userComponent.cache())
}
