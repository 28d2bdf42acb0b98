/*
 * Hosts admin screen that inflates ActivityHostsBinding lazily through a delegate and exposes the
 * collapsing layout and the nuke and add buttons through accessor methods declared by its
 * interfaces. Injection supplies a HostsHelper and the presenter-provider map that is returned to
 * the base class. During initViews the collapsing layout's left icon is wired to back navigation.
 */
package com.cydaza.rider.presentation.admin.hostspanel.activity

import admintools.AdminScreen
import admintools.HostsActionsHost
import android.os.Bundle
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityHostsBinding
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import hostsadmin.HostsHelper
import mvp.BaseActivity3
import mvp.Presenter
import mvp.PresenterHost
import qualifiers.ActivityScope
import viewbinding.ViewBindingDelegate
import javax.inject.Inject
import javax.inject.Provider

class HostsActivity : BaseActivity3(),
    Presenter,
    PresenterHost,
    AdminScreen,
    HostsActionsHost {

    @Inject
    lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<base.Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var hostsHelper: HostsHelper

    override fun presenterProviders(): Map<Class<out Presenter>, Provider<base.Presenter<*>>> = presenters

    private fun setupBackButton() {
        // The left icon acts as the back arrow and goes through onBackPressed, so any back
        // handling the activity has also applies to it.
        collapsingLayout().setOnLeftIconListener {
            onBackPressed()
        }
    }

    override fun initViews() {
        super.initViews()
        setupBackButton()
    }

    private val binding: ActivityHostsBinding by ViewBindingDelegate(ActivityHostsBinding::inflate)
    override fun viewBinding() =
        binding

    override fun collapsingLayout(): CollapsingLayout =
        viewBinding().collapsingLayout

    override fun nukeButton(): FloatingActionButton =
        viewBinding().nukeButton

    override fun addButton(): FloatingActionButton =
        viewBinding().addButton

    /**
     * Injection happens before super.onCreate, so the fields are set before base-class creation
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.injectActivity(this)

        super.onCreate(savedInstanceState)
    }
}
