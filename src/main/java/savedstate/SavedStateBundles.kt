package savedstate

import android.os.Bundle

/**
 * The state a screen saved before it was recreated; empty on a first start.
 */
class SavedStateBundles private constructor(val bundle: Bundle?) {

    val isRestored: Boolean
        get() = bundle != null

    companion object {
        fun fromBundle(bundle: Bundle?) = SavedStateBundles(bundle)
    }
}
