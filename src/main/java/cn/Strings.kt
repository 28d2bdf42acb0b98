/*
 * Checks on values that may be null.
 */
package cn

/**
 * False for null, empty or whitespace-only text.
 */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()

fun Any?.isPresent(): Boolean = this != null
