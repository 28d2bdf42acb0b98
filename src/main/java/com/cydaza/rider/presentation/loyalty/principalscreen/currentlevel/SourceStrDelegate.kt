/*
 * Supplies a read-only property delegate that an Activity uses to read a String extra from its
 * launching intent on every access.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads the intent extra stored under the given key as a String.
class SourceStrDelegate(private val key: String) : ReadOnlyProperty<Activity, String> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): String {
        return when (String::class) {
            Boolean::class -> thisRef.intent?.getBooleanExtra(key, false) as String
            // When the intent is null or has no extra under the key, orEmpty turns the null into
            // an empty string.
            String::class -> thisRef.intent?.getStringExtra(key).orEmpty()
            Long::class -> thisRef.intent?.getLongExtra(key, 0) as String
            Int::class -> thisRef.intent?.getIntExtra(key, 0) as String
            else -> error("Argument type no defined yet")
        }
    }
}
