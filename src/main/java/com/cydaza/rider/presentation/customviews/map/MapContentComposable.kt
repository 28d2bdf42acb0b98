/*
 * Supplies the Compose content drawn over the map view: a full-size pulsing circle whose animation
 * state is read from the owning map view whenever it composes.
 */
package com.cydaza.rider.presentation.customviews.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import composables.AnimatedPulseCircle

internal class MapContentComposable(
    private val view: CydazaGoogleMapView
) {
    @Composable
    fun Content() {
        AnimatedPulseCircle(
            modifier = Modifier.fillMaxSize(), pulseState = view.pulseAnimationState
        )
    }
}
