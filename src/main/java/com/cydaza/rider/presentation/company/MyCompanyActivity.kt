/*
 * Hosts the company screen: it builds its injector from the application, inflates the bound layout
 * and starts the injected presenter, in that order inside onCreate. Back presses are routed
 * through the fragment currently shown in the myCompanyContainer view. A fragment that implements
 * BackPressHandler gets the first chance to consume the press; if it declines, the container's
 * fragment is popped, with goBack handed to popFragment as its callback. Any other fragment, or an
 * empty container, goes straight to the default back behaviour.
 */
package com.cydaza.rider.presentation.company

import android.os.Bundle
import br.com.bravono.R
import com.cydaza.rider.injector.abstraction.application.ActivityParentContainer
import databinding.ActivityMyCompanyBinding
import injection.ActivityInjectable
import injection.ActivityInjector
import javax.inject.Inject
import javax.inject.Provider
import presenter.Presenter
import mycompany.MyCompanyPresenter
import navigation.BackPressHandler
import navigation.currentFragment
import navigation.popFragment
import presentation.BaseActivity2
import presentation.PresenterHost
import presentation.PresenterView
import qualifier.ActivityScope
import viewbinding.ViewBindingDelegate
import viewmodel.AppViewModelFactory
import viewmodel.RiderViewModelFactoryProvider

class MyCompanyActivity :
    BaseActivity2(),
    ActivityInjectable<ActivityInjector<in MyCompanyActivity>>,
    PresenterHost,
    RiderViewModelFactoryProvider {

    val binding by ViewBindingDelegate(ActivityMyCompanyBinding::inflate)

    @Inject
    override lateinit var presenters: Map<Class<out PresenterView>, @JvmSuppressWildcards Provider<Presenter<*>>>
    override lateinit var component: ActivityInjector<in MyCompanyActivity>

    @Inject
    @ActivityScope
    lateinit var presenter: MyCompanyPresenter

    @Inject
    override lateinit var riderViewModelFactory: AppViewModelFactory

    private val fragmentContainerId: Int
        get() = R.id.myCompanyContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the component already exists while the base class's
        // onCreate runs; reading the lateinit before this line would throw.
        component = (application as ActivityParentContainer).createActivityInjector(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Started only after setContentView, so the layout is already in place when the presenter
        // begins.
        presenter.start()
    }

    override fun onBackPressed() {
        val containerId = fragmentContainerId
        val fragmentManager = supportFragmentManager
        // A null result, meaning an empty container, falls to the else branch just like a fragment
        // that does not handle back presses.
        when (val current = fragmentManager.currentFragment(containerId)) {
            is BackPressHandler -> {
                // The fragment did not consume the back press itself
                if (!current.onBackPressed()) {
                    setupBackPress(containerId)
                }
            }
            else -> goBack()
        }
    }

    private fun setupBackPress(containerId: Int) {
        supportFragmentManager.popFragment(containerId) { goBack() }
    }

    /**
     * Calls the superclass directly, skipping this class's override, so invoking it never
     * re-enters the fragment routing and cannot loop.
     */
    fun goBack() {
        super.onBackPressed()
    }
}
