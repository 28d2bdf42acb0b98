package com.cydaza.rider.presentation.payment.method

import androidx.annotation.DrawableRes
import ui.TextResource

/** What the in-flight view shows in each of its states. */
sealed interface InFlightViewConfig {

    /** A button: its label and what a tap does. */
    data class ActionConfig(val label: TextResource, val onClick: () -> Unit)

    data class ErrorConfig(
        @DrawableRes val icon: Int?,
        val title: TextResource?,
        val subtitle: TextResource?,
        val mainAction: ActionConfig?,
        val secondaryAction: ActionConfig?,
    ) : InFlightViewConfig

    data class SuccessConfig(
        @DrawableRes val icon: Int?,
        val title: TextResource?,
        val subtitle: TextResource?,
        val subtitleAction: ActionConfig?,
        val mainAction: ActionConfig?,
    ) : InFlightViewConfig

    data class UploadingConfig(val title: TextResource?, val subtitle: TextResource?) : InFlightViewConfig
}
