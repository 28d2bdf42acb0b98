package com.cydaza.rider.presentation.accessibility.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import no.AccessibilityPresenter
import no.AccessibilityView

/**
 * The accessibility presenter and the accessibility API, called as the signed-in user.
 */
@Module
class AccessibilityActivityModule {

    @Provides
    fun provideAccessibilityApi(dependencies: DevPreviewDependencies): AccessibilityApiDefinition {
        return RestClientBuilder.forSession(dependencies.sessionProvider()).create(AccessibilityApiDefinition::class)
    }

    @Provides
    fun provideAccessibilityPresenter(activity: AppCompatActivity, api: AccessibilityApiDefinition) =
        AccessibilityPresenter(activity as AccessibilityView, activity.lifecycle, api, AndroidSchedulers.mainThread())
}
