package zendesk.messaging.android.internal.di

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import kl0.MessagingSettings
import kl0.UserColors
import zendesk.messaging.android.internal.model.MessagingTheme

/**
 * Builds the messaging theme: the user colours of the current UI mode (dark or light), each
 * falling back to the brand colour; text on the primary colour is black or white, whichever reads.
 */
class ColorThemeModule {
    fun providesMessagingTheme(context: Context, messagingSettings: MessagingSettings, userDarkColors: UserColors, userLightColors: UserColors): MessagingTheme {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) userDarkColors else userLightColors
        val primary = colors.primaryColor ?: messagingSettings.brandColor
        val luminance = (299 * Color.red(primary) + 587 * Color.green(primary) + 114 * Color.blue(primary)) / 1000
        return MessagingTheme(primary, colors.onPrimaryColor ?: if (luminance > 150) Color.BLACK else Color.WHITE)
    }
}
