package selfie

import com.cydaza.rider.presentation.selfieverification.SelfieVerificationArguments
import savedstate.SavedStateBundles

/** What the screen starts with: the check to verify and any state it saved. */
data class SelfieVerificationInitEvent(
    val arguments: SelfieVerificationArguments?,
    val savedState: SavedStateBundles
)
