/*
 * Draws the gateway screen in Compose from a GatewayUiState, with a shared title over one branch
 * per state, and offers a separate error layout fed with ready-made strings and an image resource.
 * Neither composable keeps state: the Page state's button hands its url to onNavigate, and the
 * Failed state's retry button calls onRegisterGateway, so all navigation and work belong to the
 * caller.
 */
package com.cydaza.rider.presentation.payment.gateway

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import u5.screenModifier

/**
 * The external gateway screen's contents.
 */
object GatewayContent {

    /**
     * Every state gets the same title; Loading and Added add only a line of text, so only Page and
     * Failed offer something to tap.
     */
    @Composable
    fun Content(uiState: GatewayUiState, onRegisterGateway: () -> Unit, onNavigate: (String) -> Unit) {
        Surface {
            Column(Modifier.screenModifier().padding(16.dp)) {
                Text(stringResource(R.string.add_payment_gateway_title), style = MaterialTheme.typography.h6)
                when (uiState) {
                    GatewayUiState.Loading -> Text(stringResource(R.string.payment_loading))
                    is GatewayUiState.Page -> Button(onClick = { onNavigate(uiState.url) }) {
                        Text(stringResource(R.string.add_payment_gateway_continue))
                    }
                    GatewayUiState.Added -> Text(stringResource(R.string.add_payment_gateway_added))
                    is GatewayUiState.Failed -> {
                        // A Failed state with a non-null errorCode reads as refused by the
                        // gateway, and one without a code reads as the generic payment error; both
                        // use the theme's error colour.
                        Text(
                            stringResource(if (uiState.errorCode != null) R.string.add_payment_gateway_refused else R.string.payment_error),
                            color = MaterialTheme.colors.error
                        )
                        // Retry does not reuse any earlier url: it calls onRegisterGateway, and
                        // the caller decides what happens next.
                        Button(onClick = onRegisterGateway) { Text(stringResource(R.string.payment_retry)) }
                    }
                }
            }
        }
    }

    /**
     * Text arrives already resolved rather than as resource ids, so the caller picks and formats
     * it; the single button runs onAction.
     */
    @Composable
    fun ErrorContent(@DrawableRes image: Int, title: String, subtitle: String, actionText: String, onAction: () -> Unit) {
        Surface {
            Column(Modifier.screenModifier().padding(16.dp)) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(painterResource(image), contentDescription = null)
                Text(title, style = MaterialTheme.typography.h6)
                Text(subtitle)
                Button(onClick = onAction) { Text(actionText) }
            }
        }
    }
}
