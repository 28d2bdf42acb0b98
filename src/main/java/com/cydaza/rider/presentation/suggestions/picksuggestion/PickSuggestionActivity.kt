/*
 * Hosts the pick-suggestion screen and serves as its PickSuggestionView. Injection fills the
 * presenter map and presenter before the base onCreate, the toolbar comes from the view binding,
 * and back presses take two routes through ViewExtensions.handleBack: system back with the default
 * behaviour as the action, and the toolbar button with the presenter's onBackButtonPressed.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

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
import scope.ActivityScope
import databinding.ActivityPickSuggestionBinding

class PickSuggestionActivity : BaseActivity3(), PresenterHost, PickSuggestionView, InjectableActivity {

    @Inject
    override lateinit var presenters: MutableMap<Class<out PresenterView>, Provider<Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: PickSuggestionPresenter

    override val binding: ActivityPickSuggestionBinding by ViewBindingProperty(ActivityPickSuggestionBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before super.onCreate; presenter is lateinit and would throw if the base setup
        // touched it first.
        RiderApplication.inject(activity = this)
        super.onCreate(savedInstanceState)
    }

    override fun setToolbarTitle(@StringRes title: Int) { binding.toolbarView.setTitle(title) }

    override fun getToolbar(): PlainToolbar = binding.toolbarView

    override fun initViews() {
        super.initViews()
        binding.toolbarView.onBackPressedListener = { onToolbarBackPressed(activity = this) }
    }

    override fun onBackPressed() {
        val activity = this
        ViewExtensions.handleBack(activity = activity) { super.onBackPressed() }
    }

    companion object {
        /**
         * Only the toolbar path reaches the presenter; the action passed here is what handleBack
         * gets to run, and this route never calls super.onBackPressed.
         */
        private fun onToolbarBackPressed(activity: PickSuggestionActivity) { ViewExtensions.handleBack(activity = activity) { notifyBackPressed(activity = activity) } }

        private fun notifyBackPressed(activity: PickSuggestionActivity) = activity.presenter.onBackButtonPressed()
    }
}
