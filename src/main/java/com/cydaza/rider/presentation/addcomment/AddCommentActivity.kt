/*
 * Hosts a Compose screen for editing a comment. The starting text travels in an intent extra
 * written by bundleWithComment and is handed to the view model once the content enters
 * composition. Both system back and the screen's own back action go to viewModel.onBackPress. The
 * activity closes only when the view model emits Finished through its effects, and it hides the
 * keyboard first.
 */
package com.cydaza.rider.presentation.addcomment

import android.app.Activity
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import co.EventfulContent
import com.cydaza.rider.RiderApplication
import fq.BaseActivity
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import l5.AppTheme
import qo.AddCommentScreen
import vn.AppViewModelFactory

class AddCommentActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * The factory is read lazily on first access, which comes after injection in onCreate.
     */
    private val viewModel: AddCommentViewModel by viewModels { viewModelFactory }

    /**
     * Read from the intent on every access. A missing extra gives an empty string.
     */
    private val comment: String by ExtraStringDelegate(EXTRA_COMMENT)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)

        // System back does not finish the activity directly: the view model decides, and closing
        // happens only through the Finished event.
        registerBackCallback()
        setContent {
            val isDarkTheme = booleanResource(id = R.bool.dark_theme_enabled)
            AppTheme(darkTheme = isDarkTheme) {
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusRequester = remember { FocusRequester() }
                val state by viewModel.state.collectAsStateWithLifecycle()
                EventfulContent(viewModel.effects) { event ->
                    when (event) {
                        AddCommentEvent.Finished -> {
                            // The keyboard is hidden before finish so it is dismissed together
                            // with the screen.
                            keyboardController?.hide()
                            finish()
                        }
                    }
                }
                AddCommentScreen(
                    modifier = Modifier.systemBarsPadding(),
                    focusRequester = focusRequester,
                    state = state,
                    onCommentChange = viewModel::onCommentChange,
                    onConfirmComment = viewModel::onConfirmComment,
                    onBackPress = viewModel::onBackPress
                )

                // Keyed on Unit, so this runs once each time the content enters composition. After
                // the activity is recreated it runs again with the same extra, into the retained
                // view model.
                LaunchedEffect(Unit) {
                    viewModel.submitComment(comment)
                }
                // Focus is requested on every resume, so returning to the screen puts focus back
                // on whatever AddCommentScreen attached the requester to.
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    focusRequester.requestFocus()
                }
            }
        }
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPress()
        }
    }

    private class ExtraStringDelegate(private val key: String) :
        ReadOnlyProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // A receiver that is not an Activity and an absent extra both yield "".
            return (thisRef as? Activity)?.intent?.getStringExtra(key).orEmpty()
        }
    }

    companion object Launcher {
        private const val EXTRA_COMMENT = "extra_comment"

        /**
         * Uses the same key that ExtraStringDelegate reads, so this bundle must end up in the
         * launching intent's extras for the comment to arrive.
         */
        fun bundleWithComment(comment: String): Bundle = bundleOf(EXTRA_COMMENT to comment)
    }
}
