package com.cydaza.rider.presentation.news.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import news.NewsPresenter

/** The news screen's presenter, which opens a clicked card's link from the screen. */
@Module
class NewsActivityModule {

    @Provides
    fun provideNewsPresenter(activity: AppCompatActivity) = NewsPresenter(activity)
}
