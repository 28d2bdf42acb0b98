/*
 * Property delegate returning the string extra under key from the activity's current intent, read
 * anew each access; empty if intent or extra is missing.
 */
package com.cydaza.rider.presentation.serviceonboarding

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SourceExtra(private val activity: Activity, private val key: String) :
    ReadOnlyProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>) = activity.intent?.getStringExtra(key).orEmpty()
}
