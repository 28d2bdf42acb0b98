/*
 * TrustedContactActivity hosts the trusted contact screens. It is injected through
 * RiderApplication and serves the injected map of presenter providers through presenterMap in its
 * PresenterHost role. During initViews it configures the collapsing layout so that its left icon
 * triggers back navigation.
 */
package com.cydaza.rider.presentation.trustedcontact.activity

import android.os.Bundle
import base.BaseActivity
import base.BaseView
import presenterhost.PresenterHost
import bindingdelegates.ActivityViewBindingDelegate
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityTrustedContactBinding
import com.cydaza.rider.presentation.utils.NoScrollAppBarLayoutBehaviour
import di.ActivityScope
import javax.inject.Inject
import javax.inject.Provider
import presenter.Presenter
import session.SessionScreen

class TrustedContactActivity : BaseActivity(), BaseView, PresenterHost,
    SessionScreen {

    @Inject
    lateinit var presenters: Map<Class<out BaseView>, @JvmSuppressWildcards Provider<Presenter<*>>>

    /**
     * The field: target puts both annotations on the backing field, which is where Dagger field
     * injection looks.
     */
    @field:[Inject ActivityScope]
    lateinit var listPresenter: TrustedContactListPresenter

    override val binding: ActivityTrustedContactBinding by ActivityViewBindingDelegate(ActivityTrustedContactBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenters and listPresenter are
        // already set when BaseActivity's onCreate runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getCollapsingLayout() = binding.collapsingLayout

    override fun initViews() {
        super.initViews()
        setupCollapsingLayout()
    }

    private fun setupCollapsingLayout() {
        with(getCollapsingLayout()) {
            setChildBehavior(NoScrollAppBarLayoutBehaviour())
            setOnLeftIconListener {
                onBackPressed()
            }
        }
    }

    override fun presenterMap(): Map<Class<out BaseView>, Provider<Presenter<*>>> = presenters
}
