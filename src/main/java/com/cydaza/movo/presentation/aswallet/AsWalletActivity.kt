/*
 * Hosts the wallet screen and passes its behavior to AsWalletViewModel. onCreate prepares the
 * activity, builds the component, sets the layout, then starts the view model.
 */
package com.cydaza.movo.presentation.aswallet

import android.os.Bundle
import androidx.activity.viewModels
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.injector.abstraction.application.ActivityParentContainer
import base.BaseActivity2
import wallet.AsWalletViewModel
import javax.inject.Inject
import injection.ActivityInjector
import injection.ComponentInjectable
import viewmodel.AppViewModelFactory
import viewmodel.RiderViewModelFactoryOwner

class AsWalletActivity : BaseActivity2(), ComponentInjectable<ActivityInjector<AsWalletActivity>>, RiderViewModelFactoryOwner {

    override lateinit var component: ActivityInjector<AsWalletActivity>

    @Inject
    override lateinit var riderViewModelFactory: AppViewModelFactory
    /**
     * Created lazily on first access; riderViewModelFactory is lateinit, so it must be injected
     * before then or the access throws.
     */
    private val viewModel: AsWalletViewModel by viewModels { riderViewModelFactory }

    /**
     * Back presses go only to the view model; super is not called.
     */
    override fun onBackPressed() = viewModel.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.prepareActivity(this)
        component = (application as ActivityParentContainer).createActivityInjector(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_as_wallet)

        viewModel.start()
    }
}
