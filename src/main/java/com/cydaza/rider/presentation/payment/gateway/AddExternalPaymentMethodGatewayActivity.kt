/*
 * Runs an external payment-gateway registration screen and reports the outcome to the caller.
 * onCreate checks the restart policy before super.onCreate. Content is composed only when a
 * restart is required and the gateway extra is non-blank; otherwise an expired-session error
 * screen is shown. On first composition the gateway is submitted and shouldFinish is set to true.
 * A redirect back arrives through onNewIntent, which clears that flag and passes the parsed
 * callback query parameters to the view model, so onResume closes the screen only when the user
 * comes back without a callback.
 */
package com.cydaza.rider.presentation.payment.gateway

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import events.EventfulContent
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.GatewayCallbackParams
import restart.RestartPolicy
import l5.AppTheme
import viewmodel.AppViewModelFactory

class AddExternalPaymentMethodGatewayActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: AddExternalPaymentMethodGatewayViewModel by viewModels { viewModelFactory }

    /**
     * Stays null until the launch effect sets it to true; onNewIntent sets it to false, and
     * onResume finishes only on true.
     */
    private var shouldFinish: Boolean? = null
    /**
     * Read from the current intent on each access, so an intent swapped in later is seen; a
     * missing extra yields an empty string.
     */
    private val gateway: String by GatewayExtraStringDelegate(this, EXTRA_GATEWAY_TYPE)
    private val trackProfileVerificationEvent: Boolean by GatewayExtraBooleanDelegate(this, EXTRA_TRACK_PROFILE_VERIFICATION_EVENT)

    companion object {
        private const val EXTRA_GATEWAY_TYPE = "extra_gateway_type"
        private const val EXTRA_TRACK_PROFILE_VERIFICATION_EVENT = "extra_track_profile_verification_event"

        // Builds the bundle whose keys the two extra delegates read back.
        fun buildArguments(gateway: String, trackProfileVerificationEvent: Boolean) = bundleOf(
            EXTRA_GATEWAY_TYPE to gateway,
            EXTRA_TRACK_PROFILE_VERIFICATION_EVENT to trackProfileVerificationEvent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Checked before super.onCreate, and the result is reused inside the composition to pick
        // between the gateway flow and the error screen.
        val restartRequired = RestartPolicy.of(this).isRestartRequired()
        if (restartRequired) {
            RiderApplication.restartApp(this)
        }
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme(darkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                if (restartRequired && gateway.isNotBlank()) {
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                    EventfulContent(viewModel.events) { event ->
                        when (event) {
                            // Waits 2500 ms on the main thread, then returns RESULT_OK with the
                            // activity's current intent.
                            GatewayEvent.Completed -> lifecycleScope.launch(context = Dispatchers.Main) {
                                delay(timeMillis = 2500)
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    }

                    GatewayContent.Content(
                        uiState = uiState,
                        onRegisterGateway = { viewModel.submitGateway(gateway, trackProfileVerificationEvent) },
                        onNavigate = { viewModel.submitPaymentMethod(it, trackProfileVerificationEvent) }
                    )
                    // Keyed on Unit, so it runs once when this branch enters composition. Setting
                    // shouldFinish first means that resuming without a callback finishes the
                    // activity.
                    LaunchedEffect(Unit) {
                        shouldFinish = true
                        viewModel.submitGateway(gateway, trackProfileVerificationEvent)
                    }
                } else {
                    GatewayContent.ErrorContent(
                        image = R.drawable.il_error_credit,
                        title = stringResource(R.string.add_payment_error_expired_session_title),
                        subtitle = stringResource(R.string.add_payment_error_expired_session_subtitle),
                        actionText = stringResource(R.string.generic_begin),
                        onAction = { finish() }
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        shouldFinish = false
        super.onNewIntent(intent)
        // shouldFinish is already false here, so an intent with no data neither reaches the view
        // model nor lets onResume close the screen.
        val uri = intent.data ?: return
        val param = parseCallbackUri(uri)
        viewModel.handleCallback(param, trackProfileVerificationEvent)
    }

    override fun onResume() {
        super.onResume()
        if (shouldFinish == true) finish()
    }

    private class GatewayExtraStringDelegate(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, String> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return activity.intent?.getStringExtra(key).orEmpty()
        }
    }

    private class GatewayExtraBooleanDelegate(
        private val activity: Activity,
        private val key: String
    ) : ReadOnlyProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return activity.intent?.getBooleanExtra(key, false) as Boolean
        }
    }

    /**
     * Missing code, gateway_type and mobile_anchor become empty strings, while error stays null.
     * For a redirect value "done?agreement_id=42", the split yields ["done", "42"], and "42" is
     * used. If the marker is absent, the whole redirect string is used.
     */
    fun parseCallbackUri(uri: Uri): GatewayCallbackParams {
        val code = uri.getQueryParameter("code").orEmpty()
        val gatewayType = uri.getQueryParameter("gateway_type").orEmpty()
        val mobileAnchor = uri.getQueryParameter("mobile_anchor").orEmpty()
        // Falls back to the agreement id embedded in the redirect URL
        val agreementId = uri.getQueryParameter("agreement_id")
            ?: uri.getQueryParameter("redirect")
                ?.split("?agreement_id=")
                ?.lastOrNull()
            ?: ""
        val error = uri.getQueryParameter("error")
        return GatewayCallbackParams(
            code = code,
            gatewayType = gatewayType,
            mobileAnchor = mobileAnchor,
            agreementId = agreementId,
            errorCode = error
        )
    }
}
