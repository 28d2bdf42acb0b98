/*
 * Replaces the top logo image while views are inflated. After the chain inflates a view, an
 * ImageView with id ivLogoTop gets the configured logo resource, or the default top-logo drawable
 * when the configured value is negative or absent. setThemeConfiguration stores the configuration
 * in this singleton, and every later inflation reads it.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.widget.ImageView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ThemeConfiguration
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object CustomLogoInterceptor : Interceptor {

    private var themeConfiguration: ThemeConfiguration? = null

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())

        // With no configuration set, inflated views are returned unchanged, and even the default
        // logo is not applied.
        if (themeConfiguration != null) {
            val view = result.view
            if (view is ImageView) {
                if (view.id == R.id.ivLogoTop) {
                    val logo = themeConfiguration?.logo ?: -1
                    val imageResId = if (logo >= 0) logo
                    else R.drawable.onboard_sdk_logo_top
                    view.setImageResource(imageResId)
                }
            }
        }

        return result
    }

    fun setThemeConfiguration(themeConfiguration: ThemeConfiguration?) {
        this.themeConfiguration = themeConfiguration
    }

}
