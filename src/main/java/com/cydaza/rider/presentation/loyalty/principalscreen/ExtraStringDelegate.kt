/*
 * Read-only delegate returning the activity intent's string extra for key, or an empty string when
 * the intent or extra is absent.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ExtraStringDelegate<T : Any>(
    private val activity: Activity,
    private val key: String
) : ReadOnlyProperty<T, String> {

    override fun getValue(thisRef: T, property: KProperty<*>): String {
        // Reads the intent on every access, so a later setIntent changes what is returned.
        return activity.intent?.getStringExtra(key) ?: ""
    }
}
