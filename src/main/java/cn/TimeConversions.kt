/*
 * Converts hours to milliseconds.
 */
package cn

import java.util.concurrent.TimeUnit

/**
 * For example, 2 gives 7,200,000.
 */
fun hoursToMillis(hours: Long): Long = TimeUnit.HOURS.toMillis(hours)
