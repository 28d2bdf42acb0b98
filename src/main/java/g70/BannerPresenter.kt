package g70

import com.cydaza.slideup.SliderContainer
import com.cydaza.slideup.banner.BannerView
import f70.StopsStrategy

/**
 * Keeps the slider's banner in step with the slider: binds its content, and collapses it as the
 * slider leaves its top stop, hiding it when it has no content.
 */
class BannerPresenter(private val bannerView: BannerView, private val container: SliderContainer) {

    private var stopsStrategy: StopsStrategy? = null
    private var lastState = BannerState.HIDDEN

    fun setStopsStrategy(stopsStrategy: StopsStrategy) {
        this.stopsStrategy = stopsStrategy
    }

    fun setContent(content: BannerContent) {
        when (content) {
            is BannerContent.Shown -> bannerView.bind(content.model)
            BannerContent.None -> bannerView.clear()
        }
        bannerView.post {
            bannerView.measureHeights()
            updatePosition(container.getContentPositionY())
        }
    }

    fun heightFor(state: BannerState): Float = when (state) {
        BannerState.HIDDEN -> 0f
        BannerState.COLLAPSED -> bannerView.collapsedHeight
        BannerState.EXPANDED -> bannerView.expandedHeight
    }

    fun lastState() = lastState

    /** At or above the top stop the banner is expanded, below it collapsed. */
    fun updatePosition(position: Float) {
        val state = when {
            !bannerView.hasContent -> BannerState.HIDDEN
            position <= (stopsStrategy?.position() ?: 0f) -> BannerState.EXPANDED
            else -> BannerState.COLLAPSED
        }
        lastState = state
        container.setBannerHeight(heightFor(state))
    }

    fun reset() {
        bannerView.clear()
        lastState = BannerState.HIDDEN
        container.setBannerHeight(0f)
    }
}
