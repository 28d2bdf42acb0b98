package cq

import androidx.compose.material.Colors
import androidx.compose.material.lightColors

/**
 * The rider app's colour scheme for Compose screens.
 */
class RiderColors(val colors: Colors) {
    companion object {
        fun palette() = RiderColors(lightColors())
    }
}
