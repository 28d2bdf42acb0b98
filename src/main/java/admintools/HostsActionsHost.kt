package admintools

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The hosts panel's buttons: reset every override, and add one.
 */
interface HostsActionsHost {
    fun nukeButton(): FloatingActionButton

    fun addButton(): FloatingActionButton
}
