package loaderconfig

import androidx.annotation.ColorInt
import com.cydaza.rider.presentation.customviews.loading_item_view.LoaderShape

/** What a loader view draws: the placeholder shape, in one colour. */
data class LoaderConfiguration(
    val shape: LoaderShape,
    @ColorInt val color: Int = DEFAULT_COLOR
) {
    companion object {
        const val DEFAULT_COLOR: Int = 0xFFE0E0E6.toInt()
    }
}
