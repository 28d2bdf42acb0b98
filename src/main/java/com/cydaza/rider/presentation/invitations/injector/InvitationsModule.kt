/*
 * Provides the invitations overview presenter, backed by an invitations API client built for the
 * current session.
 */
package com.cydaza.rider.presentation.invitations.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.invitations.InvitationsApiDefinition
import dagger.Module
import dagger.Provides
import invitations.InvitationsPresenter
import invitations.InvitationsView
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import ln.DevPreviewDependencies

/**
 * The invitations overview's presenter, on the invitations API called as the signed-in user.
 */
@Module
class InvitationsModule {

    /**
     * The host activity is cast to InvitationsView, so it must implement that view. The presenter
     * gets the activity lifecycle, a new API client and the main thread scheduler for results.
     */
    @Provides
    fun provideInvitationsPresenter(activity: AppCompatActivity, dependencies: DevPreviewDependencies) =
        InvitationsPresenter(
            activity as InvitationsView,
            activity.lifecycle,
            RestClientBuilder.forSession(dependencies.sessionProvider()).create(InvitationsApiDefinition::class),
            AndroidSchedulers.mainThread()
        )
}
