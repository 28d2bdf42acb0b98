package chatroom

import androidx.annotation.StyleRes
import com.cydaza.hermes.R

/** How a chat room looks: its theme and whether its phone button is offered. */
data class ThemeConfiguration(
    val theme: ChatTheme = ChatTheme.DEFAULT,
    val isPhoneCallEnabled: Boolean = true
)

enum class ChatTheme(@StyleRes val resource: Int) {
    DEFAULT(R.style.Theme_Hermes_Chat)
}
