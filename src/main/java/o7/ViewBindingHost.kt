package o7

import androidx.viewbinding.ViewBinding

/**
 * A screen whose content is its view binding, with the transitions its steps open and close with.
 */
interface ViewBindingHost {
    val binding: ViewBinding

    fun enterPushSlide()

    fun exitPushSlide()

    fun enterSlideUp()

    fun exitSlideDown()
}
