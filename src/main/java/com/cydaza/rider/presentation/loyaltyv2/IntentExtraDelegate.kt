/*
 * Property delegate that reads a named extra from the activity's intent each time the property is
 * read, rather than once when the delegate is created.
 */
package com.cydaza.rider.presentation.loyaltyv2

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class IntentExtraDelegate(
    private val activity: Activity,
    private val intentExtraKey: String
) : ReadOnlyProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // Reads the extra according to the delegated property's type
        val type: KClass<*> = String::class
        return when (type) {
            Boolean::class -> activity.intent?.getBooleanExtra(intentExtraKey, false) as String
            // getStringExtra returns null for a missing key, and the elvis turns that, or a null
            // intent, into an empty string.
            String::class -> activity.intent?.getStringExtra(intentExtraKey) ?: ""
            else -> error("Argument type no defined yet")
        }
    }
}
