package com.cydaza.rider.presentation.workprofile.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition
import com.cydaza.rider.presentation.workprofile.WorkProfileViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import myaccount.MyAccountModule.ViewModelKey

/**
 * The work profile's view model, by class, for the screen's view model factory; its calls carry the
 * stored session's authorization.
 */
@Module
class WorkProfilePresentationModule {

    @Provides
    @IntoMap
    @ViewModelKey(WorkProfileViewModel::class)
    fun provideViewModel(dependencies: DevPreviewDependencies): ViewModel =
        WorkProfileViewModel(
            RestClientBuilder.forSession(dependencies.sessionProvider()).create(WorkProfileApiDefinition::class),
            dependencies.sessionProvider(),
            AndroidSchedulers.mainThread()
        )
}
