package g70

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import h40.IconResource
import ui.TextResource

/** The colours and default icon of a banner. */
class BannerStyle(
    @ColorRes val backgroundColor: Int,
    @DrawableRes val defaultIcon: Int?,
    @ColorRes val iconTint: Int?,
    @ColorRes val moreInfoColor: Int
)

/** The banner's close button: shown or not, and what a tap does. */
class CloseActionConfig(val isVisible: Boolean, val action: () -> Unit)

/** An icon at the banner's right end. */
class RightIcon(val icon: IconResource)

/** A link appended to the banner's subtitle. */
class MoreInfo(private val text: TextResource, val action: (() -> Unit)?) {
    fun text(): TextResource = text
}

/** What a banner shows. */
class BannerModel(
    private val title: TextResource? = null,
    private val subtitle: TextResource,
    private val boldSubtitle: TextResource? = null,
    private val leftIcon: IconResource? = null,
    private val rightIcon: RightIcon? = null,
    private val closeAction: CloseActionConfig? = null,
    private val style: BannerStyle,
    private val moreInfo: MoreInfo? = null
) {
    fun title() = title
    fun subtitle() = subtitle
    fun boldSubtitle() = boldSubtitle
    fun leftIcon() = leftIcon
    fun rightIcon() = rightIcon
    fun closeAction() = closeAction
    fun style() = style
    fun moreInfo() = moreInfo
}

/** What a slider's banner is given: a model to show, or nothing (the banner hides). */
sealed class BannerContent {
    class Shown(val model: BannerModel) : BannerContent()
    object None : BannerContent()
}
