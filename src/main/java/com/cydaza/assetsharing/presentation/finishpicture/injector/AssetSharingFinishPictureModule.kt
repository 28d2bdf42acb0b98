/*
 * A Dagger module that takes the activity bound into the graph and builds three things from it:
 * the finish picture view model factory, the navigator and a camera permission handler. Both APIs
 * come from one REST client built for the app component's session provider.
 */
package com.cydaza.assetsharing.presentation.finishpicture.injector

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.assetsharing.data.action.AssetSharingActionApiDefinition
import com.cydaza.assetsharing.data.finishpicture.AssetSharingFinishPictureApiDefinition
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.permission.PermissionHandler
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import javax.inject.Provider
import viewmodel.AppViewModelFactory
import z3.FinishPictureViewModel
import z3.Navigator

/**
 * The finish picture screen's view model on the asset-sharing APIs (called as the signed-in user),
 * its navigator and the camera permission it asks for.
 */
@Module
class AssetSharingFinishPictureModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity): AppViewModelFactory {
        // Reaches the application's component through the activity.
        val client = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
        val pictureApi = client.create(AssetSharingFinishPictureApiDefinition::class)
        val actionApi = client.create(AssetSharingActionApiDefinition::class)
        // The only entry in the map builds a new FinishPictureViewModel on each get, using the two
        // APIs created above.
        return AppViewModelFactory(
            mapOf(FinishPictureViewModel::class.java to Provider<ViewModel> { FinishPictureViewModel(pictureApi, actionApi) })
        )
    }

    /**
     * Not scoped, so each injection gets a new navigator.
     */
    @Provides
    fun provideNavigator(activity: AppCompatActivity) = Navigator(activity)

    /**
     * Asks for the camera permission only.
     */
    @Provides
    fun providePermissionHandler(activity: AppCompatActivity) =
        PermissionHandler(activity, listOf(Manifest.permission.CAMERA))
}
