package hostsadmin

/**
 * A backend host the app talks to: its address from the setting [property], and the address the
 * hosts panel typed in its place, used while [isOverridden].
 */
data class Host(
    val key: String,
    val name: String,
    val defaultUrl: String,
    val overrideUrl: String,
    val property: String,
    val editable: Boolean,
    val isOverridden: Boolean
) {
    /** The address calls go to. */
    val url: String
        get() = if (isOverridden && overrideUrl.isNotBlank()) overrideUrl else defaultUrl
}
