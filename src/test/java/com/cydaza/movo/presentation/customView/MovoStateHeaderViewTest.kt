/*
 * Robolectric tests build MovoStateHeaderView from an AttributeSet holding only the attributes
 * given. They check that the title and action text come from vmsh_title and vmsh_action_text, that
 * the action shows only when vmsh_action_visibility is "visible", and that a tap on the action
 * button reaches the listener set with setOnActionClickListener.
 */
package com.cydaza.movo.presentation.customView

import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.BrandButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The asset-sharing state header: title and action from its attributes; a tap on the action reaches its listener. */
@RunWith(RobolectricTestRunner::class)
class MovoStateHeaderViewTest {

    /**
     * Each pair is an attribute id and its string value as it would appear in XML; attributes that
     * are left out fall back to the view's defaults.
     */
    private fun header(vararg attributes: Pair<Int, String>): MovoStateHeaderView {
        val set = Robolectric.buildAttributeSet()
        attributes.forEach { (attribute, value) -> set.addAttribute(attribute, value) }
        return MovoStateHeaderView(RuntimeEnvironment.getApplication(), set.build())
    }

    @Test
    fun showsItsTitleAndActionAndATapOnTheActionReachesItsListener() {
        // "visible" is the visibility value as written in XML.
        val header = header(R.attr.vmsh_title to "Your scooter", R.attr.vmsh_action_text to "Unlock", R.attr.vmsh_action_visibility to "visible")
        assertEquals("Your scooter", header.findViewById<TextView>(R.id.title).text.toString())
        val action = header.findViewById<BrandButton>(R.id.action)
        assertEquals(View.VISIBLE, action.visibility)
        assertEquals("Unlock", action.text)

        var taps = 0
        header.setOnActionClickListener { taps++ }
        action.performClick()
        assertEquals(1, taps)
    }

    @Test
    fun theActionStaysHiddenUnlessAsked() {
        // Without vmsh_action_visibility, the action stays GONE.
        assertEquals(View.GONE, header(R.attr.vmsh_title to "Reserved").findViewById<View>(R.id.action).visibility)
    }
}
