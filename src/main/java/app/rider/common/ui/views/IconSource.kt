package app.rider.common.ui.views

import androidx.annotation.DrawableRes

/** Where an icon comes from. */
sealed class IconSource {
    data class Resource(@DrawableRes val id: Int) : IconSource()
}
