package com.telrofen.welcome_sdk.ui.aes

/**
 * Marks the AES screen's in-progress states, the calls that NoInternetConnection keeps to run again.
 */
internal interface LastAPICallState
