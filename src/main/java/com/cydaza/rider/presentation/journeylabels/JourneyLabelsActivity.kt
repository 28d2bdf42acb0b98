/*
 * Hosts the journey labels screen and hands back presses to the fragment in its container instead
 * of handling them itself. Dagger supplies the presenter and the presenter providers, and they are
 * injected before super.onCreate runs.
 */
package com.cydaza.rider.presentation.journeylabels

import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseBindingActivity as BaseActivity
import base.BaseView
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityJourneyLabelsBinding
import com.cydaza.rider.presentation.base.mvp.BaseMVPFragment
import com.cydaza.rider.presentation.base.mvp.Presenter
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import extensions.findContentFragmentInContainer
import javax.inject.Inject
import javax.inject.Provider
import scope.ActivityScope
import toolbar.HasToolbar
import viewbinding.ActivityViewBindingDelegate

class JourneyLabelsActivity : BaseActivity<ActivityJourneyLabelsBinding>(), JourneyLabelsView,
    PresenterHost, HasToolbar {

    override val binding by ActivityViewBindingDelegate(ActivityJourneyLabelsBinding::inflate)

    @Inject
    override lateinit var presenterProviders:
        Map<Class<out BaseView>, @JvmSuppressWildcards Provider<Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: JourneyLabelsPresenter

    override fun getToolbar(): PlainToolbar = binding.toolbarView

    override fun onBackPressed() {
        // A BaseMVPFragment must be in R.id.container here, because a null or different fragment
        // makes the cast throw. super.onBackPressed is not called, so the fragment decides what
        // back does.
        val additionInfoFragment: Fragment? = supportFragmentManager
            .findContentFragmentInContainer(R.id.container)
        (additionInfoFragment as BaseMVPFragment).onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes first so the lateinit fields are set before base-class code can read them.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
