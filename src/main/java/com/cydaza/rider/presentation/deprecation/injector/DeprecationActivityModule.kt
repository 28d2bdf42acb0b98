/*
 * Provides the deprecation presenter. The injected activity is cast to DeprecationView, and its
 * lifecycle and package name are passed along.
 */
package com.cydaza.rider.presentation.deprecation.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import deprecation.DeprecationPresenter
import deprecation.DeprecationView

@Module
class DeprecationActivityModule {

    @Provides
    fun provideDeprecationPresenter(activity: AppCompatActivity) =
        DeprecationPresenter(activity as DeprecationView, activity.lifecycle, activity.packageName)
}
