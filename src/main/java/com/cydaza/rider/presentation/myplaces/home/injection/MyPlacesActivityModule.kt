package com.cydaza.rider.presentation.myplaces.home.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import myplaces.MyPlacesPresenter
import myplaces.MyPlacesView
import scopes.ActivityScope

/** The saved places' presenter, on the rider's places at the rider API as the signed-in user. */
@Module(includes = [PaymentProfileDataModule::class])
class MyPlacesActivityModule {

    @Provides
    @ActivityScope
    fun provideMyPlacesPresenter(activity: AppCompatActivity, builder: RestClientBuilder) =
        MyPlacesPresenter(activity as MyPlacesView, builder.create(LocationsApiDefinition::class), activity)
}
