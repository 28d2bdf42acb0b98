/*
 * Contributes step presenters into a Dagger map keyed by view class, so a step's view can look up
 * its presenter by its own class. It binds PlaceDetailsPresenter under PlaceDetailsView, with a
 * locations API from the shared RestClientBuilder.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import androidx.appcompat.app.AppCompatActivity
import base.BaseView
import base.Presenter
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import j3.RestClientBuilder
import kotlin.reflect.KClass
import placeflow.PlaceDetailsPresenter
import placeflow.PlaceDetailsView

/** The presenters of the flow's steps, by view class, on the rider's places at the rider API. */
@Module(includes = [PaymentProfileDataModule::class])
class AddOrUpdatePlaceFlowModule {

    @Provides
    @IntoMap
    @ViewKey(PlaceDetailsView::class)
    fun providePlaceDetailsPresenter(activity: AppCompatActivity, builder: RestClientBuilder): Presenter<*> =
        PlaceDetailsPresenter(activity, builder.create(LocationsApiDefinition::class))

    /**
     * The key accepts any BaseView subclass; two providers with the same key make Dagger fail at
     * build time.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out BaseView>)
}
