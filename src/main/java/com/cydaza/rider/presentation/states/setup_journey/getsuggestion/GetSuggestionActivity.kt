/*
 * Hosts the suggestion screen: it injects its presenter map and presenter before base creation,
 * shows a PlainToolbar from the view binding, and routes back presses. System back goes through
 * ViewExtensions.handleBack with the default back as its action, while the toolbar's back button
 * goes through handleBack with the presenter's onBackButtonPressed as its action.
 */
package com.cydaza.rider.presentation.states.setup_journey.getsuggestion

import android.os.Bundle
import androidx.annotation.StringRes
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.cydaza.rider.presentation.utils.ViewExtensions
import base.BaseActivity3
import base.PresenterView
import base.PresenterHost
import javax.inject.Inject
import javax.inject.Provider
import presenters.Presenter
import injection.InjectableActivity
import viewbinding.ViewBindingProperty
import suggestion.GetSuggestionPresenter
import suggestion.ToolbarHost
import scope.ActivityScope
import databinding.ActivityGetSuggestionBinding

class GetSuggestionActivity : BaseActivity3(), PresenterHost, ToolbarHost, InjectableActivity {

    @Inject
    override lateinit var presenters: MutableMap<Class<out PresenterView>, Provider<Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: GetSuggestionPresenter

    override val binding: ActivityGetSuggestionBinding by ViewBindingProperty(ActivityGetSuggestionBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit presenter fields are set before any base
        // setup reads them.
        RiderApplication.inject(activity = this)
        super.onCreate(savedInstanceState)
    }

    override fun setToolbarTitle(@StringRes title: Int) { binding.toolbarView.setTitle(title) }

    override fun getToolbar(): PlainToolbar = binding.toolbarView

    override fun initViews() {
        super.initViews()
        // Attached after super.initViews; the lambda captures this activity and, unlike system
        // back, ends at the presenter rather than at super.onBackPressed.
        binding.toolbarView.onBackPressedListener = { onToolbarBackPressed(activity = this) }
    }

    override fun onBackPressed() {
        val activity = this
        ViewExtensions.handleBack(activity = activity) { super.onBackPressed() }
    }

    companion object {
        private fun onToolbarBackPressed(activity: GetSuggestionActivity) { ViewExtensions.handleBack(activity = activity) { notifyBackPressed(activity = activity) } }

        private fun notifyBackPressed(activity: GetSuggestionActivity) = activity.presenter.onBackButtonPressed()
    }
}
