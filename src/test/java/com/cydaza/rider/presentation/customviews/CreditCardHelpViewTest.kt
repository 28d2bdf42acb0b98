/*
 * A Robolectric test that marks the card verification code on CreditCardHelpView and checks which
 * side of the card shows, first with the default layout and then with AMEX, where the marker sits
 * on the front code field. It then changes the logo and advances the clock so the change ends
 * fully shown.
 */
package com.cydaza.rider.presentation.customviews

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.bravono.R
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView.CardLayout
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView.CardSide
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView.CardState
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CreditCardHelpViewTest {

    @Test
    fun cardTurnsToTheCodeOnlyWhenItIsOnTheBackAndMarksTheDetailBeingEntered() {
        val card = attach { CreditCardHelpView(it) }
        card.setMarkerState(CardState.CVV)
        assertEquals(CardSide.BACK, card.getCurrentSide())

        card.setCardLayout(CardLayout.AMEX)
        assertEquals(CardSide.FRONT, card.getCurrentSide())
        val marker = card.findViewById<android.view.View>(R.id.cardMarker)!!.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(R.id.cardFrontCvv, marker.startToStart)

        card.updateLogo(R.drawable.ic_confirm)
        // 500 ms of main-looper time is enough for the logo change to finish, leaving its alpha at
        // 1.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val logo = card.findViewById<ImageView>(R.id.cardLogo)!!
        assertNotNull(logo.drawable)
        assertEquals(1f, logo.alpha, 0.01f)
    }
}
