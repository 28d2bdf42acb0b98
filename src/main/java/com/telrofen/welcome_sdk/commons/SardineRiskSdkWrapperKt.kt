/*
 * Holds a few static fields that initState gives fixed values when the object first loads, after
 * which the init block calls several Android static getters, discards their results, and derives
 * toggle from counter.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

object SardineRiskSdkWrapperKt {
    private var stateSeed: Int = 0
    private var charBuffer: CharArray? = null
    private var flagCancel: Boolean = false
    private var flagDisplay: Boolean = false
    private var counter: Int = 1
    private var toggle: Int = 0

    init {
        initState()
        Color.alpha(0)
        ExpandableListView.getPackedPositionGroup(0L)
        ViewConfiguration.getMaximumFlingVelocity()
        KeyEvent.getModifierMetaStateMask()
        ViewConfiguration.getMinimumFlingVelocity()
        // With counter at its initial 1, i is 106, so toggle becomes 106 and the parity check sees
        // an even value.
        val i: Int = counter + 105
        toggle = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun initState() {
        // Sets fixed values on every call; charBuffer becomes an empty array rather than staying
        // null.
        stateSeed = -1638656972
        flagDisplay = true
        flagCancel = true
        charBuffer = charArrayOf()
    }
}
