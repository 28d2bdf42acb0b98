package com.cydaza.rider.presentation.states.journeybase

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ui.TextResource

/**
 * The journey screen's action button over the map: with a text it shows as a text button, else as
 * an icon button. Each kind of action is its own subclass.
 */
open class ActionButtonUI(
    val text: TextResource? = null,
    @ColorRes val textColor: Int? = null,
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val icon: Int? = null,
    @ColorRes val iconTint: Int? = null
)
