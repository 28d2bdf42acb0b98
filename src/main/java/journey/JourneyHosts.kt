package journey

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydaza.rider.presentation.customviews.map.MapView
import com.cydaza.slideup.SlideUp

/** The journey screen as the states see it: the map and the views laid over it. */
interface JourneyContainer {
    fun getMap(): MapView

    fun onMapCleared()

    fun getRootContainerView(): View

    fun getMapBlockingOverlay(): View

    fun getFitMapButton(): ImageView

    fun getMapFloatingBubble(): TextView
}

/** The journey screen's slider, where the states show their content. */
interface SlideUpHost {
    fun getSlideUp(): SlideUp

    fun getContainerId(): Int

    fun isSliderExpanded(): Boolean

    fun refreshSliderContent()

    fun isMainSliderContentShown(): Boolean
}

/** A screen that hands out the authorization its remote images are loaded with. */
interface ImageAuthenticatorHost {
    val imageAuthenticatorProvider: ImageAuthenticatorProvider
}

/** The signed-in rider's authorization header, for requests of images the server protects. */
class ImageAuthenticatorProvider(private val authorizationHeader: () -> String?) {
    fun authorizationHeader(): String? = authorizationHeader.invoke()
}

/** What a tooltip over the journey action button shows, and what its showing and closing tell. */
class TooltipParams(
    val title: String?,
    val body: String?,
    val showCloseButton: Boolean,
    val backgroundColor: Int,
    val arrowPosition: Float,
    val arrowAlignment: Int,
    val onShow: () -> Unit = {},
    val onDismiss: () -> Unit = {}
)

/** The map moves up by half the slider's height, so its centre stays in the part left visible. */
fun mapOffsetFor(sliderHeight: Int): Float = sliderHeight / 2f

/** The tallest of the sliders' heights, or 0 when there is none. */
fun maxSliderHeight(sliderHeights: Map<SlideUp, Int>): Int = sliderHeights.values.maxOrNull() ?: 0
