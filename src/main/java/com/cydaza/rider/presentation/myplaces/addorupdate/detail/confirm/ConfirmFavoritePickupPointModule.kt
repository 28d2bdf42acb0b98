/*
 * Dagger module that builds the confirm screen's presenter. The injected activity serves both as
 * host and, by cast, as its view, so it must implement ConfirmFavoritePickupPointView. The
 * locations API comes from the shared RestClientBuilder.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder

/** The confirm screen's presenter, on the rider's places at the rider API. */
@Module(includes = [PaymentProfileDataModule::class])
class ConfirmFavoritePickupPointModule {

    @Provides
    fun providePresenter(activity: AppCompatActivity, builder: RestClientBuilder) = ConfirmFavoritePickupPointPresenter(
        activity,
        activity as ConfirmFavoritePickupPointView,
        builder.create(LocationsApiDefinition::class)
    )
}
