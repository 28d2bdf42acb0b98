package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A fragment that handles back itself first: true when it did. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}

/** The fragment shown in the container. */
fun FragmentManager.currentFragment(containerId: Int): Fragment? = findFragmentById(containerId)

/** Goes back to the container's former fragment; with none left, [onEmpty] runs. */
fun FragmentManager.popFragment(containerId: Int, onEmpty: () -> Unit) {
    if (backStackEntryCount > 0) popBackStack() else onEmpty()
}
