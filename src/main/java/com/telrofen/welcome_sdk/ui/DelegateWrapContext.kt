package com.telrofen.welcome_sdk.ui

import android.content.Context
import dev.b3nedikt.restring.Restring
import dev.b3nedikt.viewpump.WrapContext

/**
 * Wraps each base context passed to this ViewPump hook with Restring's context wrapper and returns
 * the wrapped context.
 */
internal object DelegateWrapContext : WrapContext {
    override fun perform(baseContext: Context) = Restring.wrapContext(baseContext)
}
