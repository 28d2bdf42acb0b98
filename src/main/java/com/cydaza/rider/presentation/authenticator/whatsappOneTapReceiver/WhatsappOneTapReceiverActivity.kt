/*
 * Screen that receives a one-tap launch intent and passes it to a view model. It injects the
 * factory, sets the Compose content, and then hands the intent over. When the view model emits
 * Back, it opens the authenticator screen and closes itself. The view model and the UI communicate
 * only through the event stream that the content collects.
 */
package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.booleanResource
import br.com.bravono.R
import co.EventfulContent
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import cq.RiderColors
import fq.BaseActivity2
import javax.inject.Inject
import l5.AppTheme
import vn.AppViewModelFactory

class WhatsappOneTapReceiverActivity : BaseActivity2() {

    /**
     * The view model is created lazily on first access, and that is when the injected factory is
     * read.
     */
    private val viewModel: WhatsappOneTapViewModel by viewModels { viewModelFactory }

    @Inject lateinit var viewModelFactory: AppViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupContent and handleIntent touch viewModel, otherwise reading
        // the lateinit viewModelFactory throws.
        RiderApplication.inject(this)
        setupContent()
        viewModel.handleIntent(intent)
    }

    private fun setupContent() {
        setContent {
            EventfulContent(viewModel.events()) { operation ->
                when (operation) {
                    WhatsappOneTapEvent.Back -> openAuthenticator()
                }
            }
            AppTheme(
                darkTheme = booleanResource(id = R.bool.dark_theme_enabled),
                colorScheme = RiderColors.Companion.palette()
            )
        }
    }

    private fun openAuthenticator() {
        startActivity(Intent(this, AuthenticatorActivity::class.java).apply {
            // If an authenticator activity is already in the task, CLEAR_TOP removes the
            // activities above it instead of stacking a second copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        // Finishing keeps this receiver out of the back stack, so Back from the authenticator does
        // not return here.
        finish()
    }
}
