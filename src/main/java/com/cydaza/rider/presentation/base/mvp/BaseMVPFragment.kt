package com.cydaza.rider.presentation.base.mvp

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import base.PresenterHost
import base.PresenterView

/**
 * A fragment of layout [layout] that is a view of the presenter its screen ([PresenterHost]) holds
 * for [viewClass]: attached once its views are set up, detached with them. Back goes to the step
 * before, or leaves the screen on the first.
 */
abstract class BaseMVPFragment(@LayoutRes layout: Int) : Fragment(layout), PresenterView {

    protected abstract val viewClass: Class<out PresenterView>

    private var presenter: Presenter<PresenterView>? = null

    /** Sets up the fragment's views before its presenter is attached. */
    protected abstract fun setupViews(view: View)

    @Suppress("UNCHECKED_CAST")
    protected fun <P : Presenter<*>> presenter(): P = presenter as P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        presenter = (requireActivity() as PresenterHost).findPresenter<Presenter<PresenterView>>(viewClass)
            .also { it.onViewAttached(this) }
    }

    override fun onDestroyView() {
        presenter?.onViewDetached()
        presenter = null
        super.onDestroyView()
    }

    open fun onBackPressed() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }
}
