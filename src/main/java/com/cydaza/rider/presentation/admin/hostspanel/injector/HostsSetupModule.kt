package com.cydaza.rider.presentation.admin.hostspanel.injector

import com.cydaza.rider.RiderApplication
import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import hostsadmin.HostsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import mvp.PresenterKey
import qualifiers.ActivityScope

/**
 * The hosts list's presenter, on the app's hosts interactor: one per screen, for the list and the
 * buttons.
 */
@Module
class HostsSetupModule {

    @Provides
    @ActivityScope
    fun provideHostsPresenter(activity: AppCompatActivity) =
        HostsPresenter(RiderApplication.fromActivity(activity).appComponent.hostsInteractor(), AndroidSchedulers.mainThread())

    @Provides
    @IntoMap
    @PresenterKey(HostsPresenter::class)
    fun provideListPresenter(presenter: HostsPresenter): base.Presenter<*> = presenter
}
