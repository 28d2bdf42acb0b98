/*
 * Dagger component that builds the review screen's presenter from the repository component and
 * injects it into the activity.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(
    dependencies = [IncodeWelcomeRepositoryComponent::class],
    modules = [ReviewPhotoPresenterModule::class]
)
interface ReviewPhotoComponent {
    fun inject(activity: ReviewPhotoActivity)
}
