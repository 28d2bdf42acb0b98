/*
 * A Dagger module that gives the QR scan screen the journey state-action API, made from a REST
 * client built for the app component's session provider.
 */
package com.cydaza.movo.presentation.qrscan.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.assetsharing.data.state.ASStateActionApiDefinition
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder

/**
 * The asset-sharing journey API, called as the signed-in user.
 */
@Module
class QrScanApiModule {

    /**
     * Not scoped, so each injection calls the builder again.
     */
    @Provides
    fun provideStateActionApi(activity: AppCompatActivity): ASStateActionApiDefinition =
        RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
            .create(ASStateActionApiDefinition::class)
}
