package com.cydaza.rider.presentation.idverification.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import idverification.IdVerificationApiDefinition
import idverification.IdVerificationPresenter
import idverification.IdVerificationView
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder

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
        return RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider()).create(IdVerificationApiDefinition::class)
    }
}
