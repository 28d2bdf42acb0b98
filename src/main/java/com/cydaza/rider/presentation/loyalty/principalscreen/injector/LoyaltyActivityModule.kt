/*
 * Creates the main loyalty view model with the loyalty resource and an inline navigator that turns
 * each LoyaltyEntry into a screen launch or opens a URL in another app. The view model decides
 * what to open. The navigator only maps entries to intents and starts them from the host activity.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyActivity
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel.LoyaltyCurrentLevelActivity
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import lu.LoyaltyEntry
import lu.LoyaltyNavigator
import lu.LoyaltyViewModel
import ly.LoyaltyLevelEntryPoint
import resource.LoyaltyResource

/**
 * The loyalty programme's main screen's view model, on the signed-in user's loyalty resource; its entries open the level, partners, discount and airline loyalty screens.
 */
@Module
class LoyaltyActivityModule {

    @Provides
    @IntoMap
    @ViewModelKey(LoyaltyViewModel::class)
    fun provideLoyaltyViewModel(loyaltyResource: LoyaltyResource, activity: AppCompatActivity): ViewModel =
        LoyaltyViewModel(loyaltyResource, object : LoyaltyNavigator {
            override fun open(entry: LoyaltyEntry) {
                // The when is used as an expression with no else branch, so every LoyaltyEntry
                // value needs a destination here for this to compile, and a new value must be
                // given one.
                val intent = when (entry) {
                    // Only the current level screen gets extras, which mark the loyalty screen as
                    // where it was reached from.
                    LoyaltyEntry.CURRENT_LEVEL -> Intent(activity, LoyaltyCurrentLevelActivity::class.java)
                        .putExtras(LoyaltyCurrentLevelActivity.createIntent(LoyaltyLevelEntryPoint.Source.LOYALTY))
                    LoyaltyEntry.PARTNERS -> Intent(activity, LoyaltyPartnersActivity::class.java)
                    // Partners, discount and airline loyalty open with no extras.
                    LoyaltyEntry.DISCOUNT -> Intent(activity, LoyaltyDiscountActivity::class.java)
                    LoyaltyEntry.AIRLINE_LOYALTY -> Intent(activity, AirlineLoyaltyActivity::class.java)
                }
                activity.startActivity(intent)
            }

            // Unlike the entries, a URL is not sent to a screen of this app; it goes to whatever
            // app handles ACTION_VIEW for it.
            override fun openUrl(url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        })

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
