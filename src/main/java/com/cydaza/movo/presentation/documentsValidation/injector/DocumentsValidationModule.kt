/*
 * A Dagger module for the documents validation activity. It builds the presenter from two APIs
 * that share one session-bound REST client, and it also gives a camera permission handler.
 */
package com.cydaza.movo.presentation.documentsValidation.injector

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.assetsharing.data.documents.DocumentStateApiDefinition
import com.cydaza.movo.data.documentValidation.DocumentValidationApiDefinition
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.permission.PermissionHandler
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import o7.DocumentsValidationPresenter
import qualifiers.ActivityScope

/**
 * The documents APIs, called as the signed-in user, the screen's presenter on them (one per screen)
 * and the camera permission its pictures need.
 */
@Module
class DocumentsValidationModule {

    /**
     * Scoped to the activity component, so every Provider.get in that component returns this same
     * presenter.
     */
    @Provides
    @ActivityScope
    fun provideDocumentsValidationPresenter(activity: AppCompatActivity): DocumentsValidationPresenter {
        val client = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
        // Takes the validation API first and the document state API second.
        return DocumentsValidationPresenter(
            client.create(DocumentValidationApiDefinition::class),
            client.create(DocumentStateApiDefinition::class)
        )
    }

    /**
     * Not scoped, so each injection gets a new handler.
     */
    @Provides
    fun provideCameraPermission(activity: AppCompatActivity) = PermissionHandler(activity, listOf(Manifest.permission.CAMERA))
}
