/*
 * Supplies the national-id screen's session repository, taken from the application component, and
 * a user patch API built for that session. Its calls therefore go out under whichever session the
 * repository holds when the API is created.
 */
package com.cydaza.rider.presentation.nationalid.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.user.PatchUserApiDefinition
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import session.SessionRepository

/**
 * The signed-in rider's session and the user API, called as that rider.
 */
@Module
internal class NationalIdActivityModule {

    @Provides
    fun provideSessionRepository(activity: AppCompatActivity): SessionRepository =
        RiderApplication.fromActivity(activity).appComponent.sessionProvider()

    @Provides
    fun providePatchUserApi(sessionRepository: SessionRepository): PatchUserApiDefinition =
        RestClientBuilder.forSession(sessionRepository).create(PatchUserApiDefinition::class)
}
