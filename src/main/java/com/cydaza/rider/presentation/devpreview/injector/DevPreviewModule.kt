/*
 * Builds the feature preview presenter for the injected activity, which is cast to DevPreviewView.
 */
package com.cydaza.rider.presentation.devpreview.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import devpreview.DevPreviewPresenter
import devpreview.DevPreviewView
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder

/**
 * The feature preview's presenter, on the rider API's feature flags.
 */
@Module
internal class DevPreviewModule {

    @Provides
    fun provideDevPreviewPresenter(activity: AppCompatActivity): DevPreviewPresenter {
        // The session provider comes from the application component, reached through the activity.
        // A new feature flag API client is built each time this provider runs.
        val api = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
            .create(FeatureFlagApiDefinition::class)
        // The presenter receives results on the Android main thread scheduler.
        return DevPreviewPresenter(activity, activity as DevPreviewView, api, AndroidSchedulers.mainThread())
    }
}
