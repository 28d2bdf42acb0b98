package com.cydaza.rider.presentation.admin.hostspanel.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import hostsadmin.HostsHelper
import hostsadmin.HostsPresenter

/**
 * The hosts panel's title and buttons, on the panel's presenter.
 */
@Module
class HostsActivityModule {

    @Provides
    fun provideHostsHelper(activity: AppCompatActivity, presenter: HostsPresenter) = HostsHelper(activity, presenter)
}
