package com.cydaza.rider.presentation.workprofile.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import navigator.WorkProfileNavigator

/**
 * The work profile screen's navigator (its support page and example receipt).
 */
@Module
class WorkProfileActivityModule {

    @Provides
    fun provideNavigator(activity: AppCompatActivity): WorkProfileNavigator = WorkProfileNavigator(activity)
}
