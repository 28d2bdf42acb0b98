/*
 * Provides the journey notification handler presenter, with the injected activity cast to its
 * view; the activity must implement JourneyNotificationHandlerView.
 */
package com.cydaza.rider.presentation.notification.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import journeynotification.JourneyNotificationHandlerPresenter
import journeynotification.JourneyNotificationHandlerView

@Module
class JourneyNotificationModule {

    @Provides
    fun provideHandlerPresenter(activity: AppCompatActivity) =
        JourneyNotificationHandlerPresenter(activity as JourneyNotificationHandlerView)
}
