/*
 * Draws the credit history screen from CreditHistoryWebUiState: a toolbar row, the info text when
 * it is open, then either the error with Retry or a web view. The web view hands every request to
 * interceptWebRequest and reports page starts and finishes, so the view model can fetch and watch
 * the page. The screen holds no state of its own, and every button only calls back.
 */
package sv

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.bravono.R
import u5.screenModifier

/** The credit history's page under its toolbar (back, info), or the error with Retry. */
@Composable
fun CreditHistoryScreen(
    uiState: CreditHistoryWebUiState,
    interceptWebRequest: (WebResourceRequest) -> WebResourceResponse?,
    onPageStartedLoading: () -> Unit,
    onPageFinishedLoading: () -> Unit,
    onBackBtnClicked: () -> Unit,
    onInfoBtnClicked: () -> Unit,
    onRetryBtnClicked: () -> Unit,
) {
    Surface {
        Column(Modifier.screenModifier()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Back and info are plain text buttons; the title takes the row's remaining width.
                TextButton(onClick = onBackBtnClicked) { Text(stringResource(R.string.payment_back)) }
                Text(stringResource(R.string.credit_history_title), Modifier.weight(1f), style = MaterialTheme.typography.h6)
                TextButton(onClick = onInfoBtnClicked) { Text(stringResource(R.string.payment_profile_info)) }
            }
            if (uiState.showInfo) Text(stringResource(R.string.payment_profile_info_text), Modifier.padding(16.dp))
            // The error wins over the url; with neither set, nothing shows below the toolbar.
            when {
                uiState.error -> Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                    TextButton(onClick = onRetryBtnClicked) { Text(stringResource(R.string.payment_retry)) }
                }
                // The factory builds the web view once. update runs on each recomposition, such as
                // toggling the info text, and loads only when the url differs from the one shown,
                // so the page is not reloaded every time.
                uiState.url != null -> AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                // A null answer lets the web view load the request itself.
                                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) = interceptWebRequest(request)

                                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = onPageStartedLoading()

                                override fun onPageFinished(view: WebView, url: String?) = onPageFinishedLoading()
                            }
                        }
                    },
                    update = { webView -> if (webView.url != uiState.url) webView.loadUrl(uiState.url) },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
