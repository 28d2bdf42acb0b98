/*
 * Defines a plain exception type with no message, cause or fields.
 */
package com.cydaza.rider.presentation.userjourneys

class StateNotHandledException : Exception()
