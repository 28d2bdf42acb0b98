package com.cydaza.rider.presentation.invitations

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.cydaza.rider.presentation.customviews.CollapsingLayout

/** Sets the behavior of the layout's content (its child under the toolbar), the form the screen calls. */
fun CollapsingLayout.setChildBehavior(behavior: CoordinatorLayout.Behavior<*>) {
    childBehavior = behavior
}
