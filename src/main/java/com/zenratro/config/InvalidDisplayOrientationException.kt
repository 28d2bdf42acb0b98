package com.zenratro.config

/**
 * Thrown when an orientation property holds neither "portrait" nor "landscape".
 */
class InvalidDisplayOrientationException(value: String) : Exception("Invalid display orientation: $value")
