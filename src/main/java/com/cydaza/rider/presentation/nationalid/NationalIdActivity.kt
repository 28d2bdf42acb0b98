/*
 * Hosts the national ID screen. It injects itself through RiderApplication, inflates its layout
 * through a view-binding delegate, and exposes the layout's plain toolbar as its toolbar.
 * Presenters are looked up through an injected map from presenter class to provider, using the
 * PresenterHost lookup. A back tap on the toolbar first hides the keyboard, and only inside that
 * callback is the presenter told about the back click.
 */
package com.cydaza.rider.presentation.nationalid

import android.os.Bundle
import android.view.LayoutInflater
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.cydaza.rider.presentation.utils.hideKeyboard
import base.BaseBindingActivity as BaseActivity3
import fq.Presenter
import fq.PresenterHost
import javax.inject.Inject
import javax.inject.Provider
import hq.BasePresenter
import nationalid.NationalIdPresenter
import nationalid.NationalIdView
import toolbar.ToolbarHolder
import viewbinding.ViewBindingDelegate
import scope.ActivityScope
import databinding.ActivityNationalIdBinding

internal class NationalIdActivity: NationalIdView, BaseActivity3<ActivityNationalIdBinding>(),
    PresenterHost, ToolbarHolder {

    /**
     * Values are Providers, so the map holds no presenter instances until one is requested.
     */
    @Inject
    override lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: NationalIdPresenter

    override val binding by ViewBindingDelegate(NationalIdBindingInflater())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the injected fields are already set when
        // the base class's creation logic runs.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        setupToolbar()
    }


    override val toolbar: PlainToolbar
        get() = binding.toolbarView

    override fun findPresenter(presenterClass: Class<out Presenter>): BasePresenter<*> {
        // The qualified super call selects the PresenterHost implementation of the lookup.
        return super<PresenterHost>.findPresenter(presenterClass)
    }


    private fun setupToolbar() {
        binding.toolbarView.setBackClickListener {
            handleToolbarBack()
        }
    }

    private fun hide(onHide: () -> Unit) {
        hideKeyboard(onHide)
    }

    private fun handleToolbarBack() {
        // The presenter is notified only from the hide callback, so the keyboard is gone before it
        // acts on the back click.
        this.hide {
            dispatchBackPressed()
        }
    }

    private fun dispatchBackPressed() {
        presenter.onBackClicked()
    }

    private class NationalIdBindingInflater :
        (LayoutInflater) -> ActivityNationalIdBinding {
        override fun invoke(layoutInflater: LayoutInflater): ActivityNationalIdBinding {
            return ActivityNationalIdBinding.inflate(layoutInflater)
        }
    }
}
