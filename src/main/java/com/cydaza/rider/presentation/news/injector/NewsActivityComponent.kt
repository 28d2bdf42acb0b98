/*
 * Provides NewsActivity injection from a component that takes no scope annotation and whose
 * builder is typed over DevPreviewDependencies, the running activity and this component.
 */
package com.cydaza.rider.presentation.news.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.news.NewsActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Dagger component for the news screen, built on DevPreviewDependencies bindings plus
 * NewsActivityModule.
 */
@Component(dependencies = [DevPreviewDependencies::class], modules = [NewsActivityModule::class])
internal interface NewsActivityComponent : ActivityInjector<NewsActivity> {
    override fun inject(activity: NewsActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<NewsActivity, DevPreviewDependencies, NewsActivityComponent> {
        // Binding the activity as AppCompatActivity lets NewsActivityModule request it by that
        // type.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
