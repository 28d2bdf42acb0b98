/*
 * A Dagger component that injects the video conference activity from the shared repository
 * component and the conference presenter module.
 */
package com.telrofen.welcome_sdk.ui.video_conference

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(
    dependencies = [IncodeWelcomeRepositoryComponent::class],
    modules = [VideoConferencePresenterModule::class]
)
interface VideoConferenceComponent {
    fun inject(activity: VideoConferenceActivity)
}
