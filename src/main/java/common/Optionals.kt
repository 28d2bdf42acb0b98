/*
 * isSet reports any non-null receiver as set, even an empty one.
 */
package common

fun Any?.isSet(): Boolean = this != null
