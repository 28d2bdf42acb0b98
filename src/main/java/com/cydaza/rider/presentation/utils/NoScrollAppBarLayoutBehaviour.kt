package com.cydaza.rider.presentation.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * This [CoordinatorLayout.Behavior] adjusts any [View] to be just under the
 * app bar and resize it to occupy all the space left on the screen till the bottom
 */
class NoScrollAppBarLayoutBehaviour : CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    fun adjustChildToAppBar(parent: CoordinatorLayout, child: View, dependency: View) {
        // The cast holds when called from onDependentViewChanged, because layoutDependsOn accepts
        // only AppBarLayout dependencies.
        val appBarLayout = dependency as AppBarLayout

        // get the height of the remaining screen
        val dependencyLeftOnScreen = parent.height - appBarLayout.bottom

        // update the current behaviour's params to fit into the remaining space
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        // For example, a parent height of 1920 and an app bar bottom of 200 give a top margin of
        // 200 and a height of 1720.
        lp.topMargin = appBarLayout.bottom
        lp.height = dependencyLeftOnScreen
        child.layoutParams = lp
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        adjustChildToAppBar(parent, child, dependency)
        // Returning true tells CoordinatorLayout that the child's layout changed.
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {

        // Let the parent run its default layout; margin and height are set in [onDependentViewChanged]
        return false
    }
}
