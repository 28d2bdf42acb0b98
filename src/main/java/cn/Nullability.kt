package cn

/**
 * The values as a list when none of them is null, else null.
 */
fun allNotNullOrNull(vararg values: Any?): List<Any>? =
    if (values.any { it == null }) null else values.filterNotNull()
