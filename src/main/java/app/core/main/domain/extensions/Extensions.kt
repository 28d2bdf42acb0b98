/*
 * Lets any value, null included, report whether it is null.
 */
package app.core.main.domain.extensions

fun Any?.isNull() = this == null
