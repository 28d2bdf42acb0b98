/*
 * Puts two view models, one for claiming a discount and one for a partner's details, into a
 * class-keyed map. Each gets a loyalty API client from the injected builder and a callback that
 * hands a URL to whatever app handles ACTION_VIEW.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import fu.ClaimDiscountViewModel
import j3.RestClientBuilder
import kotlin.reflect.KClass
import zt.PartnerViewModel

/**
 * A partner's details screen's view models, on
 * the programme at the rider API as the signed-in user; a partner's link opens in the browser.
 */
@Module(includes = [PaymentProfileDataModule::class])
class LoyaltyPartnerDetailsModule {

    /**
     * Only the application context is captured, so the returned lambda keeps no reference to the
     * activity. Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
     * which is why the flag is added below.
     */
    private fun openLink(activity: AppCompatActivity): (String) -> Unit {
        val context = activity.applicationContext
        return { url ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Each provider calls builder.create and openLink for itself, so neither view model receives
     * the other's API client or callback object.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ClaimDiscountViewModel::class)
    fun provideClaimDiscountViewModel(builder: RestClientBuilder, activity: AppCompatActivity): ViewModel =
        ClaimDiscountViewModel(builder.create(LoyaltyApiDefinition::class), openLink(activity))

    @Provides
    @IntoMap
    @ViewModelKey(PartnerViewModel::class)
    fun providePartnerViewModel(builder: RestClientBuilder, activity: AppCompatActivity): ViewModel =
        PartnerViewModel(builder.create(LoyaltyApiDefinition::class), openLink(activity))

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
