package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import placeflow.AddOrUpdatePlaceFlowRouter
import placeflow.AddOrUpdatePlaceFlowView
import scopes.ActivityScope

/** The flow's router: shows its step in the flow screen. */
@Module
class AddOrUpdatePlaceFlowNavigationModule {

    @Provides
    @ActivityScope
    fun provideRouter(activity: AppCompatActivity) = AddOrUpdatePlaceFlowRouter(activity, activity as AddOrUpdatePlaceFlowView)
}
