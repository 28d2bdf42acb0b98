package wn

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/** Runs screen work once the screen is in front again. */
object ActivityNavigationHelper {
    fun runWhenReady(owner: LifecycleOwner, block: () -> Unit) {
        owner.lifecycleScope.launch { owner.lifecycle.withResumed(block) }
    }
}
