package com.telrofen.welcome_sdk.commons.exceptions

/**
 * Thrown by the authentication interceptor when the server refuses the API key (403) on a path
 * that needs it.
 */
class ApiKeyRotationException : Exception()
