package com.cydaza.rider.presentation.idverification.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import idverification.IdVerificationApiDefinition
import idverification.IdVerificationPresenter
import idverification.IdVerificationView
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import okhttp3.OkHttpClient

/**
 * The identity verification screen's presenter, and the verification API called as the signed-in
 * user.
 */
@Module
class IdVerificationModule {

    @Provides
    fun provideIdVerificationPresenter(activity: AppCompatActivity, api: IdVerificationApiDefinition) =
        IdVerificationPresenter(activity, activity as IdVerificationView, api, AndroidSchedulers.mainThread())

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun provideIdVerificationApi(activity: AppCompatActivity): IdVerificationApiDefinition {
        val sessionProvider = RiderApplication.fromActivity(activity).appComponent.sessionProvider()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = sessionProvider.session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return RestClientBuilder(Environment().baseUrl(), HttpClient(client)).create(IdVerificationApiDefinition::class)
    }
}
