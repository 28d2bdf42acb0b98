/*
 * Contributes the gateway view model to a Dagger map under its class. The model is built over the
 * add-payment API definition from the shared RestClientBuilder, together with a lambda that opens
 * any url it is given as an ACTION_VIEW intent.
 */
package com.cydaza.rider.presentation.payment.gateway.injector

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kotlin.reflect.KClass

/**
 * The gateway flow's view model, on the rider API as the signed-in user; the gateway's page opens
 * in the browser.
 */
@Module(includes = [PaymentProfileDataModule::class])
class GatewayModule {

    @Provides
    @IntoMap
    @ViewModelKey(AddExternalPaymentMethodGatewayViewModel::class)
    fun provideGatewayViewModel(builder: RestClientBuilder, activity: AppCompatActivity): ViewModel {
        // The application context is captured instead of the activity, so the view model, which
        // can outlive the activity, holds no reference to it. Starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is why that flag is added
        // below.
        val context = activity.applicationContext
        return AddExternalPaymentMethodGatewayViewModel(builder.create(AddPaymentApiDefinition::class)) { url ->
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Map key annotation: the class it carries is the key the provided view model is stored under.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
