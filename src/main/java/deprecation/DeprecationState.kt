package deprecation

import ui.TextResource

/**
 * What the update screen shows; image is anything the image loader takes (here a drawable id).
 */
data class DeprecationState(
    val title: TextResource,
    val message: TextResource,
    val image: Any?,
    val buttonText: TextResource
)
