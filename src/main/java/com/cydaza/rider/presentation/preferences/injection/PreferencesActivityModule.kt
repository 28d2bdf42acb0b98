/*
 * Builds a new PreferencesPresenter on each injection and casts the activity to ItemListView, so
 * the hosting activity must implement that interface or the cast throws. The API client is created
 * for the session from DevPreviewDependencies, and results are observed on the Android main
 * thread.
 */
package com.cydaza.rider.presentation.preferences.injection

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.preferences.PreferencesApiDefinition
import com.cydaza.rider.presentation.preferences.PreferencesPresenter
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import loadinglist.ItemListView
import ln.DevPreviewDependencies

/** The preferences list's presenter, on the preferences API called as the signed-in user. */
@Module
class PreferencesActivityModule {

    @Provides
    fun providePreferencesPresenter(activity: AppCompatActivity, dependencies: DevPreviewDependencies) =
        PreferencesPresenter(
            activity,
            activity as ItemListView,
            RestClientBuilder.forSession(dependencies.sessionProvider()).create(PreferencesApiDefinition::class),
            AndroidSchedulers.mainThread()
        )
}
