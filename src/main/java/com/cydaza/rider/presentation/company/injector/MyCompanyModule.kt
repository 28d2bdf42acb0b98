package com.cydaza.rider.presentation.company.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import base.PresenterView
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import mycompany.MyCompanyPresenter
import mycompany.MyCompanyViewModel
import myaccount.MyAccountModule.ViewModelKey

/**
 * The company screen's presenter and its fragments' view models, on the company API called as the
 * signed-in user; the screen hosts no views with presenters of their own.
 */
@Module(includes = [MyCompanyModule.Maps::class])
class MyCompanyModule {

    @Provides
    fun provideMyCompanyPresenter(activity: AppCompatActivity) = MyCompanyPresenter(activity)

    @Provides
    @IntoMap
    @ViewModelKey(MyCompanyViewModel::class)
    fun provideViewModel(dependencies: DevPreviewDependencies): ViewModel = MyCompanyViewModel(
        RestClientBuilder.forSession(dependencies.sessionProvider()).create(MyCompanyApiDefinition::class),
        AndroidSchedulers.mainThread()
    )

    @Module
    interface Maps {
        @Multibinds
        fun presenters(): Map<Class<out PresenterView>, presenter.Presenter<*>>
    }
}
