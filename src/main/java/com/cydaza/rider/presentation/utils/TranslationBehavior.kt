package com.cydaza.rider.presentation.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.NO_ID
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.cydaza.rider.R
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

/**
 * This behavior will allow to refer a [TranslationBehavior.targetViewId] within the client [View] which it is attached to
 * and apply a translation depending on the height of its dependency ([Snackbar.SnackbarLayout],
 * i.e., the view in which it has been declared to depend on).
 *
 * It takes the dependency translation minus the dependency height (never above 0) and applies it
 * as the translation of the target view, so the target view moves up along with the dependency.
 */
class TranslationBehavior(context: Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attributeSet) {

    @IdRes
    private var targetViewId: Int? = null
    private var originalY = 0F
    private var originalSaved = false

    init {
        readAttributes(context, attributeSet)
    }

    fun readAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.TranslationBehavior, 0, 0).apply {
            // Index 0 is the first attribute of the styleable. If it is absent, NO_ID is stored
            // rather than null, and findViewById then matches nothing.
            targetViewId = getResourceId(0, NO_ID)
            recycle()
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // For example, a 150px snackbar at translationY 150 (offscreen) gives 0. At translationY 0
        // it gives -150, which lifts the target by the full height. The min stops the target from
        // ever moving down.
        val translation = min(0f, dependency.translationY - dependency.height)
        // The target's own translation is taken once, before it is first moved for this dependency.
        targetViewId?.let {
            // The search starts at the child itself. If no view has the id, nothing is moved.
            child.findViewById<View>(it)?.apply {
                if (!originalSaved) {
                    originalY = translationY
                    originalSaved = true
                }
                translationY = translation
            }
        }

        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)

        targetViewId?.let { child.findViewById<View>(it)?.apply { translationY = originalY } }
        originalSaved = false
    }
}
