/*
 * Provides the add-from-map presenter. It uses the activity both as context and as its
 * ConfirmFavoritePickupPointView. Its LocationsApiDefinition is created by the injected
 * RestClientBuilder. The rider's position is read once, when the presenter is provided.
 * PaymentProfileDataModule's bindings come with this module.
 */
package com.cydaza.rider.presentation.suggestions.map

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointPresenter
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointView
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import suggestion.RiderLocation

/** The add-from-map screen's presenter, on the rider's places at the rider API, starting at the rider's position. */
@Module(includes = [PaymentProfileDataModule::class])
class AddFavoritePlaceFromMapModule {

    /**
     * The cast throws unless the activity implements ConfirmFavoritePickupPointView. The starting
     * position is sampled once here and is not followed afterwards.
     */
    @Provides
    fun providePresenter(activity: AppCompatActivity, builder: RestClientBuilder): ConfirmFavoritePickupPointPresenter =
        AddFavoritePlaceFromMapPresenter(
            activity,
            activity as ConfirmFavoritePickupPointView,
            builder.create(LocationsApiDefinition::class),
            RiderLocation(activity).current()
        )
}
