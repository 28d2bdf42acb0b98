/*
 * Provides what the journey screen's views use. The category bar's presenter is built over a REST
 * client for the home-services API, the rider's location and an activity result launcher. Its
 * controller receives a Provider rather than a presenter, so the presenter is built only when the
 * controller asks for one. The image authenticator reads the current session each time it is
 * called.
 */
package com.cydaza.rider.presentation.states.injector

import activityresult.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import assets.AssetsMarkerOwner
import category.CategoryRepository
import category.CategorySelector
import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition
import com.cydaza.rider.presentation.category_bar.CategoryBarController
import com.cydaza.rider.presentation.category_bar.CategoryBarMapper
import com.cydaza.rider.presentation.category_bar.CategoryBarNavigator
import com.cydaza.rider.presentation.category_bar.CategoryBarPresenter
import com.cydaza.rider.presentation.toolbar.ToolbarController
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import journey.ImageAuthenticatorProvider
import ln.DevPreviewDependencies
import suggestion.RiderLocation
import javax.inject.Provider

/** What the journey screen's views use: markers, the toolbar's and the category bar's hosts, image authorization. */
@Module(includes = [JourneyViewModule.Maps::class])
class JourneyViewModule {

    /**
     * Unscoped, so each injection gets its own marker owner.
     */
    @Provides
    fun provideAssetsMarkerOwner() = AssetsMarkerOwner()

    /**
     * Tied to the activity. The category bar presenter's provider also receives it and hands it to
     * the category bar navigator.
     */
    @Provides
    fun provideActivityResultLauncher(activity: AppCompatActivity) = ActivityResultLauncher(activity)

    /**
     * The toolbar's user data comes from the user repository in the dev-preview dependencies.
     */
    @Provides
    fun provideToolbarController(dependencies: DevPreviewDependencies) = ToolbarController(dependencies.userRepository())

    @Provides
    fun provideCategoryBarPresenter(activity: AppCompatActivity, builder: RestClientBuilder, launcher: ActivityResultLauncher) =
        CategoryBarPresenter(
            CategoryRepository(builder.create(HomeServicesApiDefinition::class), RiderLocation(activity)),
            CategorySelector(activity), CategoryBarMapper(), CategoryBarNavigator(activity, launcher),
            AndroidSchedulers.mainThread()
        )

    /**
     * Because no scope is declared, each call to the Provider's get() builds a new
     * CategoryBarPresenter.
     */
    @Provides
    fun provideCategoryBarController(presenter: Provider<CategoryBarPresenter>) = CategoryBarController(presenter)

    /**
     * The lambda reads the session on every call. It yields the current authorization header, or
     * null when there is no session or authorization.
     */
    @Provides
    fun provideImageAuthenticatorProvider(dependencies: DevPreviewDependencies) =
        ImageAuthenticatorProvider { dependencies.sessionProvider().session()?.authorization()?.authorizationHeader }

    @Module
    interface Maps {
        /**
         * The view-model map is declared so it can be injected while empty.
         */
        @Multibinds
        fun viewModels(): Map<Class<out ViewModel>, ViewModel>
    }
}
