package sv

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The credit history as the rider server's page (`rider/credit/history`): the page and what it loads
 * from the rider server are fetched with the signed-in user's authorization, which a web view can't add
 * itself; a page that fails to load shows the error with Retry.
 */
class CreditHistoryViewModel(
    private val baseUrl: String,
    private val client: OkHttpClient,
) : ViewModel() {

    private val state = MutableStateFlow(CreditHistoryWebUiState())

    fun uiState(): StateFlow<CreditHistoryWebUiState> = state.asStateFlow()

    fun loadCreditHistory(source: CreditHistorySource?) {
        val query = source?.let { "?source=" + it.value }.orEmpty()
        state.value = CreditHistoryWebUiState(url = baseUrl + "rider/credit/history" + query)
    }

    fun infoPressed() = state.update { it.copy(showInfo = !it.showInfo) }

    /** Fetches the rider server's requests with the user's authorization; others load as they are. */
    fun interceptWebRequest(request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        if (!url.startsWith(baseUrl)) return null
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful && request.isForMainFrame) state.update { it.copy(error = true) }
                val body = response.body?.bytes() ?: ByteArray(0)
                val type = if (request.isForMainFrame) "text/html" else response.header("Content-Type", "text/html")!!.substringBefore(';')
                WebResourceResponse(type, "utf-8", response.code, response.message.ifEmpty { "OK" }, emptyMap(), body.inputStream())
            }
        } catch (e: java.io.IOException) {
            if (request.isForMainFrame) state.update { it.copy(error = true) }
            null
        }
    }
}

/** The page to show, whether it failed, and whether the info text is open. */
data class CreditHistoryWebUiState(
    val url: String? = null,
    val error: Boolean = false,
    val showInfo: Boolean = false,
)
