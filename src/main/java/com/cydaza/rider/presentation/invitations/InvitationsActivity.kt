/*
 * Hosts the invitations screen, whose presenter and map of presenter providers come from Dagger.
 * It sets up a collapsing toolbar whose left icon acts as back. Injection in onCreate must come
 * before the base class onCreate runs.
 */
package com.cydaza.rider.presentation.invitations

import android.os.Bundle
import base.BaseBindingActivity as BaseActivity
import base.BaseView
import base.PresenterHost
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityInvitationsBinding
import com.cydaza.rider.presentation.base.mvp.Presenter
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.cydaza.rider.presentation.utils.NoScrollAppBarLayoutBehaviour
import invitations.InvitationsPresenter
import invitations.InvitationsView
import javax.inject.Inject
import javax.inject.Provider
import navigation.BackNavigable
import scope.ActivityScope
import viewbinding.ActivityViewBindingDelegate

class InvitationsActivity : BaseActivity<ActivityInvitationsBinding>(), InvitationsView,
    PresenterHost, BackNavigable {

    override val binding by ActivityViewBindingDelegate(ActivityInvitationsBinding::inflate)

    @Inject
    override lateinit var presenterProviders: Map<Class<out BaseView>, @JvmSuppressWildcards Provider<Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: InvitationsPresenter

    override val toolbarView: CollapsingLayout
        get() = binding.toolbarView

    override fun setupViews() {
        super.setupViews()
        setupToolbar()
    }

    private fun setupToolbar() {
        toolbarView.setChildBehavior(NoScrollAppBarLayoutBehaviour())
        // The left icon reuses onBackPressed, so the icon and the system back button follow one
        // path.
        toolbarView.setOnLeftIconListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit fields are set before any base-class code
        // reads them.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
