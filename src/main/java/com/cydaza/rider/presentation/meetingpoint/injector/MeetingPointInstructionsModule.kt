/*
 * Creates the meeting point API on a REST client bound to the app's session provider, plus a
 * view-model factory whose only entry builds MeetingPointViewModel on that API.
 */
package com.cydaza.rider.presentation.meetingpoint.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition
import com.cydaza.rider.presentation.meetingpoint.MeetingPointViewModel
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import javax.inject.Provider
import viewmodel.AppViewModelFactory

/**
 * The meeting point API, called as the signed-in user, and the screen's view model on it.
 */
@Module
class MeetingPointInstructionsModule {

    @Provides
    fun provideMeetingPointApi(activity: AppCompatActivity): MeetingPointApiDefinition {
        // The session provider comes from the application component reached through the activity.
        return RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider()).create(MeetingPointApiDefinition::class)
    }

    /**
     * The lambda builds a new MeetingPointViewModel each time the factory is asked for that class.
     */
    @Provides
    fun provideViewModelFactory(api: MeetingPointApiDefinition): AppViewModelFactory = AppViewModelFactory(
        mapOf(MeetingPointViewModel::class.java to Provider<ViewModel> { MeetingPointViewModel(api) })
    )
}
