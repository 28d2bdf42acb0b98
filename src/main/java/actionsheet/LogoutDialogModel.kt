package actionsheet

import androidx.annotation.DrawableRes

/** How an action sheet's button looks: a destructive one is drawn in the warning colour. */
enum class ButtonStyle {
    DEFAULT,
    DESTRUCTIVE
}

/** One button of an action sheet and what it does. */
class LogoutAction(
    val body: String,
    val style: ButtonStyle = ButtonStyle.DEFAULT,
    val function: () -> Unit = {}
)

/** What an action sheet shows: its title, text, picture, the actions to agree and the one to go back. */
class LogoutDialogModel(
    val title: String,
    val body: String,
    @DrawableRes val image: Int?,
    val agreeActions: List<LogoutAction>,
    val disagreeAction: LogoutAction
)
