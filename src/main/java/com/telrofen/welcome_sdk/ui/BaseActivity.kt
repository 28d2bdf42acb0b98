package com.telrofen.welcome_sdk.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules

/**
 * Base of the SDK's screens: each names its screen and its module, builds its views in
 * [safeOnCreate] and lets go of what it holds in [safeOnDestroy].
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val screenName: ScreenName

    abstract val module: Modules

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeOnCreate(savedInstanceState)
    }

    final override fun onDestroy() {
        safeOnDestroy()
        super.onDestroy()
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {
    }

    open fun safeOnDestroy() {
    }
}
