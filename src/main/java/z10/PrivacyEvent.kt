package z10

/** What the privacy home tells the rider: the preferences were updated, or something failed. */
sealed class PrivacyEvent {
    data object Updated : PrivacyEvent()
    data object Error : PrivacyEvent()
}
