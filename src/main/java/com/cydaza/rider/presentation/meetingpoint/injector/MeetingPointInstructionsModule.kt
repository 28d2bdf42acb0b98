package com.cydaza.rider.presentation.meetingpoint.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition
import com.cydaza.rider.presentation.meetingpoint.MeetingPointViewModel
import dagger.Module
import dagger.Provides
import j3.HttpClient
import j3.RestClientBuilder
import javax.inject.Provider
import kg.Environment
import okhttp3.OkHttpClient
import viewmodel.AppViewModelFactory

/**
 * The meeting point API, called as the signed-in user, and the screen's view model on it.
 */
@Module
class MeetingPointInstructionsModule {

    @Provides
    fun provideMeetingPointApi(activity: AppCompatActivity): MeetingPointApiDefinition {
        val sessions = RiderApplication.fromActivity(activity).appComponent.sessionProvider()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = sessions.session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return RestClientBuilder(Environment().baseUrl(), HttpClient(client)).create(MeetingPointApiDefinition::class)
    }

    @Provides
    fun provideViewModelFactory(api: MeetingPointApiDefinition): AppViewModelFactory = AppViewModelFactory(
        mapOf(MeetingPointViewModel::class.java to Provider<ViewModel> { MeetingPointViewModel(api) })
    )
}
