/*
 * Admin screen that, once injected, receives an AdminAuthHelper and a map of presenter providers,
 * and hands that map to its base class through presenterProviders.
 */
package com.cydaza.rider.presentation.admin

import admintools.AdminAuthHelper
import android.os.Bundle
import com.cydaza.rider.RiderApplication
import mvp.Presenter
import qualifiers.ActivityScope
import javax.inject.Inject
import javax.inject.Provider

class AdminAuthActivity : AdminBaseActivity() {
    @Inject
    lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<base.Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var adminAuthHelper: AdminAuthHelper

    override fun presenterProviders(): Map<Class<out Presenter>, Provider<base.Presenter<*>>> = presenters

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are already set if
        // base-class creation calls presenterProviders.
        RiderApplication.inject(this)

        super.onCreate(savedInstanceState)
    }
}
