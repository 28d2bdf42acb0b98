/*
 * Reads the boolean intent extra under key each time the property is accessed, falling back to
 * false when the extra is absent.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AllianceDelegate(
    private val activity: Activity,
    private val key: String
) : ReadOnlyProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        activity.intent?.getBooleanExtra(key, false) as Boolean
}
