/*
 * Dagger graph injecting VideoSelfieActivity, with repository bindings from the shared component
 * and the presenter from VideoSelfiePresenterModule.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [VideoSelfiePresenterModule::class])
interface VideoSelfieComponent {
    fun inject(activity: VideoSelfieActivity)
}
