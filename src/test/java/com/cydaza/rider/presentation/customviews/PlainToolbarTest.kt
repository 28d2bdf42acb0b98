/*
 * Builds a PlainToolbar from an XML attribute set and checks, in one Robolectric test, three
 * things. The title and right icon come from those attributes, the back button reaches the
 * listener from setBackClickListener, and setRightText shows the right text for a string and hides
 * it for null.
 */
package com.cydaza.rider.presentation.customviews

import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlainToolbarTest {

    @Test
    fun plainToolbarAppliesItsXmlAndReportsBack() {
        // Only ptTitle and ptRightIcon are given. The separator is expected to stay gone, and the
        // right icon's description to read "Continue" although no attribute names it.
        val toolbar = PlainToolbar(context(), attrs(R.attr.ptTitle to "Payment", R.attr.ptRightIcon to "@drawable/ic_confirm"))
        assertEquals("Payment", toolbar.getTitleView().text.toString())
        assertEquals("Continue", toolbar.findViewById<View>(R.id.plainToolbarRightIcon)!!.contentDescription)
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.toolbarSeparator)!!.visibility)

        var backs = 0
        toolbar.setBackClickListener { backs++ }
        toolbar.findViewById<View>(R.id.plainToolbarBack)!!.performClick()
        assertEquals(1, backs)

        toolbar.setRightText("Skip")
        assertEquals(View.VISIBLE, toolbar.findViewById<TextView>(R.id.plainToolbarRightText)!!.visibility)
        // The cast types the null for the String? parameter. Null is expected to hide the text
        // view, not only empty it.
        toolbar.setRightText(null as String?)
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.plainToolbarRightText)!!.visibility)
    }
}
