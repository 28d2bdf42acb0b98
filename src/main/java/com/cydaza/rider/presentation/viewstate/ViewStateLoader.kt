package com.cydaza.rider.presentation.viewstate

/** The screen's starting-state loader, by key: the one the support chat uses too. */
typealias ViewStateLoader = viewstate.UiStateFlow
