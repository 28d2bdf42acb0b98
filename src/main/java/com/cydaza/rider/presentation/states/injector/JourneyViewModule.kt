package com.cydaza.rider.presentation.states.injector

import activityresult.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import assets.AssetsMarkerOwner
import com.cydaza.rider.presentation.toolbar.ToolbarController
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import journey.ImageAuthenticatorProvider
import ln.DevPreviewDependencies

/** What the journey screen's views use: markers, the toolbar's host, image authorization. */
@Module(includes = [JourneyViewModule.Maps::class])
class JourneyViewModule {

    @Provides
    fun provideAssetsMarkerOwner() = AssetsMarkerOwner()

    @Provides
    fun provideActivityResultLauncher(activity: AppCompatActivity) = ActivityResultLauncher(activity)

    @Provides
    fun provideToolbarController(dependencies: DevPreviewDependencies) = ToolbarController(dependencies.userRepository())

    @Provides
    fun provideImageAuthenticatorProvider(dependencies: DevPreviewDependencies) =
        ImageAuthenticatorProvider { dependencies.sessionProvider().session()?.authorization()?.authorizationHeader }

    @Module
    interface Maps {
        @Multibinds
        fun viewModels(): Map<Class<out ViewModel>, ViewModel>
    }
}
