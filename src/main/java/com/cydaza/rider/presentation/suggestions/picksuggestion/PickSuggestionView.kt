package com.cydaza.rider.presentation.suggestions.picksuggestion

import androidx.annotation.StringRes
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/**
 * The pick-suggestion screen as its presenter sees it: a plain toolbar it titles.
 */
interface PickSuggestionView {
    fun setToolbarTitle(@StringRes title: Int)

    fun getToolbar(): PlainToolbar
}
