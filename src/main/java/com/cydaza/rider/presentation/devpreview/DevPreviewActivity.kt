/*
 * Lists developer feature toggles and sends each toggle to the presenter. The presenter pushes a
 * DevPreviewUi to render, which passes the items to the adapter and switches between the empty
 * view and the content. Each row's DevFeatureRenderer calls onFeatureClick with the feature and a
 * checked flag, and that goes to presenter.onFeatureChecked.
 */
package com.cydaza.rider.presentation.devpreview

import android.os.Bundle

import base.BaseBindingActivity as BaseActivity
import base.RendererAdapter

import com.cydaza.rider.RiderApplication

import databinding.ActivityDevPreviewBinding

import devfeature.DevFeature
import devfeature.DevFeatureItem

import devpreview.DevFeatureRenderer
import devpreview.DevPreviewPresenter
import devpreview.DevPreviewUi
import devpreview.DevPreviewView

import javax.inject.Inject

import scope.ActivityScope

import ui.hide
import ui.show

import viewbinding.ViewBindingDelegate

class DevPreviewActivity : BaseActivity<ActivityDevPreviewBinding>(), DevPreviewView {

    @Inject @ActivityScope
    lateinit var presenter: DevPreviewPresenter

    override val binding by ViewBindingDelegate(ActivityDevPreviewBinding::inflate)

    /**
     * Built during construction with a method reference back to this activity, then attached to
     * the list in setupViews.
     */
    private val adapter = RendererAdapter<DevFeatureItem>(
        DevFeatureRenderer(::onFeatureClick)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so presenter is set before base-class creation
        // runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun render(ui: DevPreviewUi) {
        adapter.setItems(ui.items)

        // An empty item list shows only the empty view, and any items show only the content.
        if (ui.items.isEmpty()) {
            showEmptyState()
        } else {
            showContent()
        }
    }

    override fun setupViews() {
        with(binding) {
            toolbar.setOnNavigationClick { onBackPressed() }
            recyclerView.adapter = this@DevPreviewActivity.adapter
        }
    }

    private fun onFeatureClick(feature: DevFeature, isChecked: Boolean) {
        presenter.onFeatureChecked(feature, isChecked)
    }

    /**
     * showEmptyState and showContent each set both views, so exactly one of them is visible after
     * every render.
     */
    private fun showEmptyState() {
        binding.emptyView.show()
        binding.content.hide()
    }

    private fun showContent() {
        binding.emptyView.hide()
        binding.content.show()
    }
}
