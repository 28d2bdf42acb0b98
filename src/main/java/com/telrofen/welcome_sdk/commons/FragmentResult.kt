package com.telrofen.welcome_sdk.commons

/**
 * What a screen's fragment hands back to its activity when its step is done.
 */
interface FragmentResult
