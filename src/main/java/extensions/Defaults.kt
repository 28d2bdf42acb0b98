package extensions

/** This value, or [default]'s when it is null. */
inline fun <T> T?.orDefault(default: () -> T): T = this ?: default()
