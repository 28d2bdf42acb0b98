/*
 * Maps presenters to the views hosted inside the invitations screen, keyed by view class.
 */
package com.cydaza.rider.presentation.invitations.injector

import base.PresenterView
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import invitations.InvitationCodePresenter
import invitations.InvitationCodeView
import ln.DevPreviewDependencies
import kotlin.reflect.KClass

/**
 * The presenters of the views the invitations screen hosts, by view class.
 */
@Module
class InvitationsBaseModule {

    /**
     * Each provision builds a new InvitationCodePresenter from the shared context and session
     * provider.
     */
    @Provides
    @IntoMap
    @ViewKey(InvitationCodeView::class)
    fun provideInvitationCodePresenter(dependencies: DevPreviewDependencies): presenter.Presenter<*> =
        InvitationCodePresenter(dependencies.context(), dependencies.sessionProvider())

    /**
     * The PresenterView class it names is the map key.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}
