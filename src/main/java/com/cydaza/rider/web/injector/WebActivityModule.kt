package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import kg.Environment
import webview.HelpPagePresenter
import webview.WebContentView

/**
 * The web screen's presenter, on the stored session and the rider API's host.
 */
@Module
class WebActivityModule {

    @Provides
    fun provideWebPresenter(activity: AppCompatActivity): HelpPagePresenter = HelpPagePresenter(
        activity,
        activity as WebContentView,
        RiderApplication.fromActivity(activity).appComponent.sessionProvider(),
        Environment()
    )
}
