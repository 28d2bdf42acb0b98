/*
 * Wraps a list of throwables in one exception with a fixed message.
 */
package com.zenratro.lang

class AggregateException(val exceptions: List<Throwable>) : Exception("One or more exceptions have occurred.")
