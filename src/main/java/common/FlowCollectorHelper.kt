package common

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/**
 * Lifecycle hooks of Compose screens.
 */
object FlowCollectorHelper {

    /** Runs onResume each time the screen resumes. */
    @Composable
    fun OnResumeEffect(onResume: () -> Unit) = LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { onResume() }
}
