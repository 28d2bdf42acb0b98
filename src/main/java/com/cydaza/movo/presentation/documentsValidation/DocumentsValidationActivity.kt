/*
 * Hosts the documents validation screen: it gets its injector from the application, exposes
 * injected presenters keyed by class, and inflates its layout through a view-binding delegate. The
 * component is assigned before super.onCreate so it is already set when base-class creation runs.
 * The transition overrides animate only the moving screen and pair it with no_animation for the
 * other side.
 */
package com.cydaza.movo.presentation.documentsValidation

import android.os.Bundle
import android.view.LayoutInflater
import br.com.bravono.R
import fq.BaseActivity3
import fq.Presenter
import fq.PresenterHost
import hq.BasePresenter
import mn.ActivityInjector
import mn.ComponentHost
import com.cydaza.rider.injector.abstraction.application.ActivityParentContainer
import o7.DocumentsValidationPresenter
import o7.ViewBindingHost
import t4.ViewBindingDelegate
import wn.ActivityScope
import xf.ActivityDocumentsValidationBinding
import javax.inject.Inject
import javax.inject.Provider

class DocumentsValidationActivity : BaseActivity3(), PresenterHost,
    ViewBindingHost,
    ComponentHost<ActivityInjector<DocumentsValidationActivity>> {

    /**
     * Filled by injection and keyed by presenter class, each entry giving a provider rather than a
     * shared instance.
     */
    @Inject
    override lateinit var presenters: Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: DocumentsValidationPresenter

    /**
     * Reading this before onCreate throws, because it is lateinit and only assigned there.
     */
    override lateinit var component: ActivityInjector<DocumentsValidationActivity>

    /**
     * Binding inflation is deferred to the delegate, which uses the shared BindingInflater.
     */
    private val bindingProperty =
        ViewBindingDelegate(BindingInflater.instance)
    override val binding by bindingProperty

    /**
     * A stateless inflater held in one companion instance, so no new function object is made per
     * activity.
     */
    private class BindingInflater : (LayoutInflater) -> ActivityDocumentsValidationBinding {
        override fun invoke(inflater: LayoutInflater): ActivityDocumentsValidationBinding =
            ActivityDocumentsValidationBinding.inflate(inflater)

        companion object {
            val instance = BindingInflater()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application must implement ActivityParentContainer; otherwise this cast throws.
        component = (application as ActivityParentContainer).createActivityInjector(this)
        super.onCreate(savedInstanceState)
    }

    override fun enterPushSlide() {
        overridePendingTransition(
            R.anim.push_slide_in,
            R.anim.no_animation
        )
    }

    override fun exitPushSlide() {
        overridePendingTransition(
            R.anim.no_animation,
            R.anim.push_slide_out
        )
    }

    /**
     * Slides the new screen up from below while the old one stays still.
     */
    override fun enterSlideUp() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
    }

    override fun exitSlideDown() {
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom)
    }
}
