/*
 * Contributes the guest rider view model to the class-keyed ViewModel map, and supplies the
 * screen's navigator. It also declares the presenter map so that it can be injected while holding
 * no entries.
 */
package com.cydaza.rider.presentation.guestrider.injector

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import br.com.bravono.R
import com.cydaza.rider.data.mobiledata.MobileDataApiDefinitiion
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import fq.Presenter
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import myaccount.MyAccountModule.ViewModelKey
import qs.GuestRiderDetailsViewModel
import qs.GuestRiderNavigator
import qs.GuestRiderRepository

/**
 * The guest rider form's view model (mobile data from the rider API, the guest kept per signed-in
 * user) and its navigator; the screen hosts no views with presenters of their own.
 */
@Module(includes = [GuestRiderDetailsModule.Maps::class])
class GuestRiderDetailsModule {

    /**
     * The API client, the repository and the terms URL are built again each time this entry is
     * provided. The repository is keyed by the signed-in user's id, which becomes an empty string
     * when there is no session or no user.
     */
    @Provides
    @IntoMap
    @ViewModelKey(GuestRiderDetailsViewModel::class)
    fun provideViewModel(dependencies: DevPreviewDependencies, context: Context): ViewModel =
        GuestRiderDetailsViewModel(
            RestClientBuilder.forSession(dependencies.sessionProvider()).create(MobileDataApiDefinitiion::class),
            GuestRiderRepository(context, Gson(), dependencies.sessionProvider().session()?.user()?.id.orEmpty()),
            context.getString(R.string.guest_rider_terms_url),
            AndroidSchedulers.mainThread()
        )

    /**
     * Unscoped, so each injection gets a new navigator for the activity.
     */
    @Provides
    fun provideNavigator(activity: AppCompatActivity) = GuestRiderNavigator(activity)

    @Module
    interface Maps {
        // @Multibinds declares the map. A request for it then resolves even though this module
        // adds no entries; without the declaration the graph would not compile.
        @Multibinds
        fun presenters(): Map<Class<out Presenter>, BasePresenter<*>>
    }
}
