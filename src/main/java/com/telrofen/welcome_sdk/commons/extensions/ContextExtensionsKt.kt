/*
 * When the context is a BaseActivity, calls startActivityChained on it as that type; any other
 * context uses the plain startActivity.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.telrofen.welcome_sdk.ui.BaseActivity

@Keep
fun Context.startActivityChained(intent: Intent)
{
    if(this is BaseActivity)
    {
        startActivityChained(intent)
    }else
    {
        startActivity(intent)
    }
}
