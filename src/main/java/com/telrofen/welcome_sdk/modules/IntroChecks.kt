package com.telrofen.welcome_sdk.modules

import androidx.annotation.StringRes
import java.io.Serializable

/**
 * One line of the intro's checklist: the text the user ticks before the flow goes on. The intro
 * screen gets its list in its start intent.
 */
class IntroChecks(@StringRes val introCheckResId: Int) : Serializable
