package zendesk.messaging.android.internal.model

/**
 * The colours the messaging screens are drawn with.
 */
data class MessagingTheme(val primaryColor: Int, val onPrimaryColor: Int)
