/*
 * Provides one SelectPlaceTypePresenter per activity scope, passing the activity twice: cast to
 * SelectPlaceTypeView, and as itself.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import placetype.SelectPlaceTypePresenter
import placetype.SelectPlaceTypeView
import scopes.ActivityScope

/** The place types' presenter. */
@Module
class SelectPlaceTypeModule {

    @Provides
    @ActivityScope
    fun provideSelectPlaceTypePresenter(activity: AppCompatActivity) =
        SelectPlaceTypePresenter(activity as SelectPlaceTypeView, activity)
}
