package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import al.PhoneVerificationGateway
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient
import dagger.Module
import dagger.Provides
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import ln.DevPreviewDependencies
import okhttp3.OkHttpClient
import phonevalidator.CabifyPhoneValidatorPresenter
import qualifiers.ActivityScope

/**
 * The phone validation flow, and the phone verification API called as the signed-in user.
 */
@Module
class CydazaPhoneValidatorModule {

    @Provides
    @ActivityScope
    fun provideCabifyPhoneValidatorPresenter(activity: AppCompatActivity) = CabifyPhoneValidatorPresenter(activity)

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun providePhoneVerificationGateway(dependencies: DevPreviewDependencies): PhoneVerificationGateway {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = dependencies.sessionProvider().session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return PhoneVerificationApiClient(
            RestClientBuilder(Environment().baseUrl(), HttpClient(client))
                .create(PhoneVerificationApiClient.PhoneVerificationApiDefinition::class)
        )
    }
}
