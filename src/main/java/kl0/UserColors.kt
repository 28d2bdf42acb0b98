package kl0

/**
 * Colours the host sets for one UI mode; null leaves the default.
 */
class UserColors(val primaryColor: Int? = null, val onPrimaryColor: Int? = null)
