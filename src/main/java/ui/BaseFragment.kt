package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Base of the capture fragments, typed by their view model and configuration.
 */
abstract class BaseFragment<VM : ViewModel, C> : Fragment() {
    /**
     * Runs the action on the main thread of the fragment's activity (nothing once detached).
     */
    fun runOnUiThread(action: () -> Unit) {
        activity?.runOnUiThread(action)
    }
}
