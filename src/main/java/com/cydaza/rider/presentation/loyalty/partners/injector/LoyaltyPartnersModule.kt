/*
 * Builds the partners and alliances view models and enters both into a class-keyed view-model map.
 * They share one loyalty API binding and the same way of opening a partner's details screen.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import au.AlliancesViewModel
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import iu.PartnersViewModel
import j3.RestClientBuilder
import kotlin.reflect.KClass

/**
 * The loyalty screens' view models, on the
 * programme at the rider API as the signed-in user; a partner opens its details.
 */
@Module(includes = [PaymentProfileDataModule::class])
class LoyaltyPartnersModule {

    /**
     * The API is bound as a provider of its own, so the two view-model providers below can take it
     * as a dependency instead of each calling the builder.
     */
    @Provides
    fun provideLoyaltyApi(builder: RestClientBuilder): LoyaltyApiDefinition = builder.create(LoyaltyApiDefinition::class)

    /**
     * The slug and isAlliance flag pass unchanged into LoyaltyPartnerDetailsActivity.createArgs,
     * whose bundle becomes the intent's extras; the launch starts from the activity itself, so no
     * new-task flag is added.
     */
    private fun openPartner(activity: AppCompatActivity): (String, Boolean) -> Unit = { slug, isAlliance ->
        activity.startActivity(
            Intent(activity, LoyaltyPartnerDetailsActivity::class.java)
                .putExtras(LoyaltyPartnerDetailsActivity.createArgs(slug, isAlliance))
        )
    }

    /**
     * Each call to openPartner builds a new lambda over the same activity.
     */
    @Provides
    @IntoMap
    @ViewModelKey(PartnersViewModel::class)
    fun providePartnersViewModel(api: LoyaltyApiDefinition, activity: AppCompatActivity): ViewModel =
        PartnersViewModel(api, openPartner(activity))

    @Provides
    @IntoMap
    @ViewModelKey(AlliancesViewModel::class)
    fun provideAlliancesViewModel(api: LoyaltyApiDefinition, activity: AppCompatActivity): ViewModel =
        AlliancesViewModel(api, openPartner(activity))

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
