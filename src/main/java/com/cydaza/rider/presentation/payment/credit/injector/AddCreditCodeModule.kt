/*
 * Puts the add-credit-code view model into a view model map keyed by its class. It is built over a
 * CreditRepository, which uses a credit API created from the shared RestClientBuilder.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import creditdomain.CreditRepository
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kotlin.reflect.KClass
import sv.AddCreditCodeViewModel

/**
 * The add-credit-code screen's view model, on the rider's credit as the signed-in user sees it.
 */
@Module(includes = [PaymentProfileDataModule::class])
class AddCreditCodeModule {

    @Provides
    fun provideCreditRepository(builder: RestClientBuilder) = CreditRepository(builder.create(CreditApiDefinition::class))

    /**
     * The view model gets two activity callbacks. One finishes the activity; the other sets
     * RESULT_OK for the screen that started it for a result. A new view model and repository are
     * built on every request, since neither provider is scoped.
     */
    @Provides
    @IntoMap
    @ViewModelKey(AddCreditCodeViewModel::class)
    fun provideAddCreditCodeViewModel(repository: CreditRepository, activity: AppCompatActivity): ViewModel =
        AddCreditCodeViewModel(repository, activity::finish) { activity.setResult(Activity.RESULT_OK) }

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
