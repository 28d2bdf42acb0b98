package kl0

/**
 * Messaging settings of the account: the brand colour that user colours fall back to.
 */
class MessagingSettings(val brandColor: Int)
