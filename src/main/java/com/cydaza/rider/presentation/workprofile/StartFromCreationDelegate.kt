package com.cydaza.rider.presentation.workprofile

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The extra is read again on every access rather than cached, and an absent key yields false.
 */
class StartFromCreationDelegate(
  private val activity: Activity,
  private val key: String) : ReadOnlyProperty<Any, Boolean> {

  // A missing intent fails the same way as a failed non-null cast
  override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
    activity.intent?.getBooleanExtra(key, false) as Boolean
}
