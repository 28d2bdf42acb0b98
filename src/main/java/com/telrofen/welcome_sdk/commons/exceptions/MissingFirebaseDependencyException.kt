package com.telrofen.welcome_sdk.commons.exceptions

/**
 * The host app lacks the Firebase libraries the SDK's A/B tests read their values with.
 */
class MissingFirebaseDependencyException : Exception("Firebase analytics and remote config are needed for the A/B tests")
