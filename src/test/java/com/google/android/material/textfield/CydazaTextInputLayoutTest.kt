/*
 * Lives in the material textfield package so it can read CydazaTextInputLayout's
 * collapsingTextHelper, which is package-visible there. One test toggles setErrorState and
 * compares the collapsed hint colour with two theme colours. The other starts a named FirebaseApp
 * and looks for the App Distribution entry in the user agent its components publish.
 */
package com.google.android.material.textfield

import androidx.core.content.ContextCompat
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.platforminfo.UserAgentPublisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CydazaTextInputLayoutTest {

    @Test
    fun errorStateSwitchesTheHintStyles() {
        val layout = CydazaTextInputLayout(context(), attrs(android.R.attr.hint to "Email"))
        val negative = ContextCompat.getColor(layout.context, R.color.default_action_negative)
        val secondary = ContextCompat.getColor(layout.context, R.color.default_body_text_secondary)

        // true colours the floating hint with default_action_negative, and false returns it to
        // default_body_text_secondary.
        layout.setErrorState(true)
        assertEquals(negative, layout.collapsingTextHelper.collapsedTextColor.defaultColor)
        layout.setErrorState(false)
        assertEquals(secondary, layout.collapsingTextHelper.collapsedTextColor.defaultColor)
    }

    @Test
    fun firebaseFindsTheAppDistributionRegistrarThroughTheManifest() {
        // A named app, uikit, avoids clashing with a default FirebaseApp. The options hold only
        // the minimum fields the builder is given.
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("project").build()
        val app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), options, "uikit")
        assertTrue(app.get(UserAgentPublisher::class.java).userAgent.contains("fire-appdistribution-ktx/16.0.0-beta12"))
    }
}
