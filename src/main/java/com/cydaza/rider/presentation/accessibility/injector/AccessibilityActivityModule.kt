package com.cydaza.rider.presentation.accessibility.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import ln.DevPreviewDependencies
import no.AccessibilityPresenter
import no.AccessibilityView
import okhttp3.OkHttpClient

/**
 * The accessibility presenter and the accessibility API, called as the signed-in user.
 */
@Module
class AccessibilityActivityModule {

    @Provides
    fun provideAccessibilityApi(dependencies: DevPreviewDependencies): AccessibilityApiDefinition {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = dependencies.sessionProvider().session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return RestClientBuilder(Environment().baseUrl(), HttpClient(client)).create(AccessibilityApiDefinition::class)
    }

    @Provides
    fun provideAccessibilityPresenter(activity: AppCompatActivity, api: AccessibilityApiDefinition) =
        AccessibilityPresenter(activity as AccessibilityView, activity.lifecycle, api, AndroidSchedulers.mainThread())
}
