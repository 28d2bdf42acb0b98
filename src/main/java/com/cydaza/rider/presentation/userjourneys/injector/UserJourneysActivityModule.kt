package com.cydaza.rider.presentation.userjourneys.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import dagger.Module
import dagger.Provides
import j3.HttpClient
import j3.RestClientBuilder
import journeys.UserJourneysPresenter
import journeys.UserJourneysView
import kg.Environment
import ln.DevPreviewDependencies
import okhttp3.OkHttpClient
import scopes.ActivityScope

/**
 * The journeys list's presenter, on the journeys API called as the signed-in rider.
 */
@Module
class UserJourneysActivityModule {

    @Provides
    fun providePreviousJourneysApi(dependencies: DevPreviewDependencies): PreviousJourneysApiDefinition {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = dependencies.sessionProvider().session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return RestClientBuilder(Environment().baseUrl(), HttpClient(client)).create(PreviousJourneysApiDefinition::class)
    }

    @Provides
    @ActivityScope
    fun provideUserJourneysPresenter(
        activity: AppCompatActivity,
        api: PreviousJourneysApiDefinition,
        dependencies: DevPreviewDependencies
    ) = UserJourneysPresenter(
        activity as UserJourneysView,
        activity.lifecycle,
        activity,
        api,
        dependencies.sessionProvider().session()?.user()?.id.orEmpty()
    )
}
