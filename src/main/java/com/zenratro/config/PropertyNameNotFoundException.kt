package com.zenratro.config

/**
 * Thrown when a configuration has no property of the asked name.
 */
class PropertyNameNotFoundException(name: String) : Exception("Property $name not found.")
