package userprompt

import androidx.annotation.DrawableRes
import com.cydaza.rider.presentation.customviews.BrandType
import com.cydaza.rider.presentation.fonts.FontStyle
import ui.TextResource

/** How an action's button looks: its brand button type and font. */
enum class ActionStyle(val type: BrandType, val fontStyle: FontStyle) {
    PRIMARY(BrandType.PRIMARY, FontStyle.BOLD),
    SECONDARY(BrandType.SECONDARY, FontStyle.BOLD),
    LINK(BrandType.TERTIARY, FontStyle.NORMAL)
}

data class UserPromptAction(
    val text: TextResource,
    val style: ActionStyle
)

/** What a user prompt shows: an optional image, title and subtitle, and one button per action. */
data class UserPromptConfiguration(
    @DrawableRes val image: Int? = null,
    val title: TextResource? = null,
    val subtitle: TextResource? = null,
    val actions: List<UserPromptAction> = emptyList(),
    val onActionTapped: ((UserPromptAction) -> Unit)? = null
)
