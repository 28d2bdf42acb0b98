/*
 * Closes the activity when the collected boolean flow emits true and ignores false values.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

internal class SafeOnCreateCollector(
    private val activity: AESActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
