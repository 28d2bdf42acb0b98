/*
 * A Dagger module that supplies the public web screen's presenter.
 */
package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.web.PublicWebView
import com.cydaza.rider.web.PublicWebPresenter
import dagger.Module
import dagger.Provides

/**
 * The public web screen's presenter.
 */
@Module
class PublicWebActivityModule {

    /**
     * The activity must implement PublicWebView, or this cast throws ClassCastException when the
     * presenter is provided.
     */
    @Provides
    fun providePublicWebPresenter(activity: AppCompatActivity) = PublicWebPresenter(activity, activity as PublicWebView)
}
