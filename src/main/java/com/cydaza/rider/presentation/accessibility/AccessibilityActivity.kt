/*
 * Shows the accessibility options as a list and forwards each tapped item to an injected
 * presenter, which drives the screen back through the AccessibilityView callbacks (loading
 * placeholders, the real options, or a work-in-progress alert). The adapter exists only after
 * setUpView, and every show method uses a safe call, so a list update that arrives earlier is
 * dropped. Injection happens in onCreate before super.onCreate.
 */
package com.cydaza.rider.presentation.accessibility

import android.os.Bundle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityAccessibilityBinding
import fq.BindingActivity
import jr.AlertDialogBuilder
import no.AccessibilityAdapter
import no.AccessibilityOptionDelegate
import no.AccessibilityPresenter
import no.AccessibilityView
import oo.AccessibilityOption
import t4.ActivityViewBinding
import scopes.ActivityScope
import javax.inject.Inject

class AccessibilityActivity : BindingActivity(), AccessibilityView {

    override val binding: ActivityAccessibilityBinding by ActivityViewBinding(ActivityAccessibilityBinding::inflate)
    /**
     * Null until setUpView creates it.
     */
    private var adapter: AccessibilityAdapter? = null

    @Inject
    @ActivityScope
    lateinit var presenter: AccessibilityPresenter

    override fun showLoadingOptions() {
        // Two placeholder rows while the options are loading
        adapter?.submitList(listOf(AccessibilityOption.Placeholder, AccessibilityOption.Placeholder))
    }

    override fun showWipAlert() {
        AlertDialogBuilder(
            this,
            contentTextId = R.string.accessibility_feature_wip_alert_subtitle,
            okButtonTextId = R.string.accessibility_feature_wip_ok_button
        ).show()
    }

    /**
     * Replaces the whole list, including any placeholder rows shown while loading.
     */
    override fun showOptions(options: List<AccessibilityOption>) {
        adapter?.submitList(options)
    }

    /**
     * The adapter is built and attached here, so the presenter's list updates become visible only
     * once this has run.
     */
    override fun setUpView() {
        super.setUpView()
        setupToolbar()
        adapter = createAdapter()
        binding.recyclerView.setAdapter(adapter)
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftIconListener { navigateBack() }
    }

    private fun navigateBack() {
        onBackPressed()
    }

    private fun createAdapter(): AccessibilityAdapter {
        // The delegate's click callback hands the tapped item to handleOptionClick, which passes
        // it to the presenter.
        return AccessibilityAdapter(AccessibilityOptionDelegate { option -> handleOptionClick(option) })
    }

    private fun handleOptionClick(option: AccessibilityOption.Item) {
        presenter.onOptionSelected(option)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter field is set before any base-class code that
        // super.onCreate runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
