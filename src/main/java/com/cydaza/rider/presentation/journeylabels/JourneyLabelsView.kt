package com.cydaza.rider.presentation.journeylabels

import base.PresenterView
import toolbar.HasToolbar

/** The journey labels screen: its toolbar, over the step shown. */
interface JourneyLabelsView : PresenterView, HasToolbar {
    fun onBackPressed()
}
