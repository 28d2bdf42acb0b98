package com.cydaza.rider.presentation.trustedcontact.activity

import base.PresenterView
import com.cydaza.rider.data.safety.trustedcontacts.TrustedContactsApiDefinition
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies
import scopes.ActivityScope
import kotlin.reflect.KClass

/**
 * The trusted contacts' presenter, one for the screen (it is the screen's injected listPresenter and the
 * presenter of its list view), on the trusted contacts API called as the signed-in user and on the stored
 * session; a new contact's country code is the rider's own phone's.
 */
@Module
class TrustedContactModule {

    @Provides
    @ActivityScope
    fun provideTrustedContactListPresenter(dependencies: DevPreviewDependencies): TrustedContactListPresenter {
        val sessions = dependencies.sessionProvider()
        return TrustedContactListPresenter(
            RestClientBuilder.forSession(sessions).create(TrustedContactsApiDefinition::class),
            sessions,
            sessions.session()?.user()?.phoneNumber?.countryCode.orEmpty(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @IntoMap
    @ViewKey(TrustedContactListView::class)
    fun provideListPresenter(presenter: TrustedContactListPresenter): presenter.Presenter<*> = presenter

    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}
