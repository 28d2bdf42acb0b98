/*
 * Drawable ids of the help images, one pair per head direction: the image for turning that way and
 * the image for coming back. @JvmField makes each one a plain static field for Java callers.
 */
package capture

import com.talbetro.vddocumentcapture.R

/**
 * Help images of the selfie challenge by direction, going out and coming back.
 */
object HelpAnimations {
    @JvmField val ANIMATION_TOP = R.drawable.capture_help_top
    @JvmField val ANIMATION_TOP_RETURN = R.drawable.capture_help_top_return
    @JvmField val ANIMATION_BOTTOM = R.drawable.capture_help_bottom
    @JvmField val ANIMATION_BOTTOM_RETURN = R.drawable.capture_help_bottom_return
    @JvmField val ANIMATION_LEFT = R.drawable.capture_help_left
    @JvmField val ANIMATION_LEFT_RETURN = R.drawable.capture_help_left_return
    @JvmField val ANIMATION_RIGHT = R.drawable.capture_help_right
    @JvmField val ANIMATION_RIGHT_RETURN = R.drawable.capture_help_right_return
}
