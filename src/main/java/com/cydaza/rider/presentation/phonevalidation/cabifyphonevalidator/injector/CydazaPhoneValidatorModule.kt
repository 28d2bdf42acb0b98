package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import al.PhoneVerificationGateway
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import ln.DevPreviewDependencies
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
        return PhoneVerificationApiClient(
            RestClientBuilder.forSession(dependencies.sessionProvider())
                .create(PhoneVerificationApiClient.PhoneVerificationApiDefinition::class)
        )
    }
}
