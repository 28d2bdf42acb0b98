/*
 * Reads the string intent extra under key on every access, yielding an empty string when the
 * intent or extra is missing.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PartnerSlugDelegate(
    private val activity: Activity,
    private val key: String
) : ReadOnlyProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        activity.intent?.getStringExtra(key) ?: ""
}
