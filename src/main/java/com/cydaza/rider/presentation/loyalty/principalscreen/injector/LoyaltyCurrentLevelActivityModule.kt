/*
 * Provides the current level view model with a lambda that fetches the loyalty resource from the
 * current user's component, creating that component if none exists yet. It also passes a navigator
 * for the screens the level screen links to: a partner, the next level, the airline account link
 * and external URLs.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyActivity
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel.LoyaltyNextLevelActivity
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import iz.LoyaltyCurrentLevelViewModel
import iz.LoyaltyLevelNavigator
import kotlin.reflect.KClass

/**
 * The current level screen's view model, on the signed-in user's loyalty resource (in the user's graph); it
 * leads to a partner, the next level and the airline loyalty membership.
 */
@Module
class LoyaltyCurrentLevelActivityModule {

    /**
     * The resource is passed as a lambda, so getOrCreateCurrentUserComponent runs whenever the
     * view model invokes it, not when this provider builds the view model.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LoyaltyCurrentLevelViewModel::class)
    fun provideLoyaltyCurrentLevelViewModel(activity: AppCompatActivity): ViewModel =
        LoyaltyCurrentLevelViewModel({ RiderApplication.fromActivity(activity).getOrCreateCurrentUserComponent().loyaltyResource() }, object : LoyaltyLevelNavigator {
            // createArgs is called here with only the slug, whereas the partners list also passes
            // an alliance flag.
            override fun openPartner(partnerSlug: String) = activity.startActivity(
                Intent(activity, LoyaltyPartnerDetailsActivity::class.java).putExtras(LoyaltyPartnerDetailsActivity.createArgs(partnerSlug))
            )

            // The next level and account-link screens open with no extras.
            override fun openNextLevel() = activity.startActivity(Intent(activity, LoyaltyNextLevelActivity::class.java))

            override fun openLinkAccount() = activity.startActivity(Intent(activity, AirlineLoyaltyActivity::class.java))

            override fun openUrl(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        })

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
