/*
 * Builds the upload screen's injector from the shared repository component and the module that
 * supplies the fragment's presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [VideoUploadPresenterModule::class])
interface VideoUploadComponent {
    fun inject(fragment: VideoUploadFragment)
}
