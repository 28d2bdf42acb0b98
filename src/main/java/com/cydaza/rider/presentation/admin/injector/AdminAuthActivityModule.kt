package com.cydaza.rider.presentation.admin.injector

import admintools.AdminAuthHelper
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides

/**
 * The admin tools with the signed-in rider's session.
 */
@Module
class AdminAuthActivityModule {

    @Provides
    fun provideAdminAuthHelper(activity: AppCompatActivity) =
        AdminAuthHelper(activity, RiderApplication.fromActivity(activity).appComponent.sessionProvider())
}
