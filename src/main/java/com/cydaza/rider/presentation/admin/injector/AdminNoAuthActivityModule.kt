package com.cydaza.rider.presentation.admin.injector

import admintools.AdminNoAuthHelper
import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides

/**
 * The admin tools without a session.
 */
@Module
class AdminNoAuthActivityModule {

    @Provides
    fun provideAdminNoAuthHelper(activity: AppCompatActivity) = AdminNoAuthHelper(activity)
}
