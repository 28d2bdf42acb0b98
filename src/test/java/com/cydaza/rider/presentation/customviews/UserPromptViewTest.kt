/*
 * Checks under Robolectric that UserPromptView, given a UserPromptConfiguration, shows the title
 * and adds one button per action to actionsContainer. A LINK action is expected to become a
 * tertiary BrandButton without shadow, and a tap passes the tapped action to onActionTapped.
 */
package com.cydaza.rider.presentation.customviews

import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.cydaza.rider.presentation.customviews.user_prompt_view.UserPromptView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.TextResource
import userprompt.ActionStyle
import userprompt.UserPromptAction
import userprompt.UserPromptConfiguration

@RunWith(RobolectricTestRunner::class)
class UserPromptViewTest {

    @Test
    fun promptShowsItsTextsAndOneButtonPerActionThatReportsTheTap() {
        val prompt = UserPromptView(context(), attrs())
        val retry = UserPromptAction(TextResource("Retry"), ActionStyle.PRIMARY)
        // This action's text comes from a string resource, so the "Accept" checked below is read
        // from the app's resources rather than given here.
        val later = UserPromptAction(TextResource(R.string.general_accept), ActionStyle.LINK)
        val tapped = mutableListOf<UserPromptAction>()
        prompt.configuration = UserPromptConfiguration(title = TextResource("No connection"), actions = listOf(retry, later), onActionTapped = { tapped += it })
        // Assigning the same configuration again must not add a second set of buttons; the child
        // count below is still expected to be 2.
        prompt.configuration = prompt.configuration

        val actions = prompt.findViewById<LinearLayout>(R.id.actionsContainer)!!
        assertEquals("No connection", prompt.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(2, actions.childCount)
        val link = actions.getChildAt(1) as BrandButton
        assertEquals("Accept", link.text)
        assertEquals(BrandType.TERTIARY, link.type)
        assertFalse(link.withShadow)

        actions.getChildAt(0).performClick()
        assertEquals(listOf(retry), tapped)
    }
}
