package kl0

/**
 * Colours the host sets for one UI mode; null leaves the default.
 */
class e_2(val primaryColor: Int? = null, val onPrimaryColor: Int? = null)
