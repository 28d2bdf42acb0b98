package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.annotation.StringRes
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/**
 * The pick-suggestion screen as its presenter sees it (SafetyViewModule is the name the screen
 * gives it): a plain toolbar it titles.
 */
interface SafetyViewModule {
    fun setToolbarTitle(@StringRes title: Int)

    fun getToolbar(): PlainToolbar
}
