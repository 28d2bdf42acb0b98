package com.cydaza.rider.presentation.vouchers.injector

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import scopes.ActivityScope
import vouchers.VouchersPresenter
import vouchers.VouchersView

/**
 * The vouchers screen's presenter, on the rider's discounts at the rider API as the signed-in user; the
 * empty state leads to the loyalty programme's partners.
 */
@Module(includes = [PaymentProfileDataModule::class])
class VouchersModule {

    @Provides
    fun provideDiscountsApi(builder: RestClientBuilder): DiscountsApiDefinition = builder.create(DiscountsApiDefinition::class)

    @Provides
    @ActivityScope
    fun provideVouchersPresenter(activity: AppCompatActivity, api: DiscountsApiDefinition) =
        VouchersPresenter(activity as VouchersView, api) {
            activity.startActivity(Intent(activity, LoyaltyPartnersActivity::class.java))
        }
}
