package com.cydaza.rider.paymentprofile.ui.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import ln.ApplicationComponent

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
        return RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
    }

    @Provides
    fun providePaymentMethodsRepository(builder: RestClientBuilder) = PaymentMethodsRepository(
        builder.create(PaymentMethodApiDefinition::class),
        builder.create(CreditApiDefinition::class)
    )

    @Provides
    fun providePaymentMethodSelection(userComponent: ApplicationComponent) = PaymentMethodSelection(userComponent.cache())
}
