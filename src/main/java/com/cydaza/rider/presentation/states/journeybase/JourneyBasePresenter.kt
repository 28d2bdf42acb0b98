package com.cydaza.rider.presentation.states.journeybase

import gameconfig.RiderGameConfig
import home.MainSliderContent
import ridergame.RiderGameListener
import ridergameevents.RiderGameEvent
import routing.JourneyRouter

/**
 * Drives the journey screen: once its sliders are laid out it shows the home content; back leaves
 * the screen; the waiting game is prepared on each resume.
 */
class JourneyBasePresenter(
    private val view: JourneyBaseView,
    private val router: JourneyRouter
) {
    private var riderGameListener: RiderGameListener? = null
    private var riderGameShown = false

    fun onSlidersReady() {
        router.show(MainSliderContent(), showImmediate = true)
    }

    fun onViewResumed() {
        view.refreshActiveJourneys()
    }

    fun journeysRefreshRequested() {
        activeJourneysSynchronizeRequested(false)
    }

    /** [force] is true after the rider set a destination elsewhere. */
    fun activeJourneysSynchronizeRequested(force: Boolean) {
    }

    fun retryRequested() {
        activeJourneysSynchronizeRequested(true)
    }

    fun backRequested() {
        view.navigateBack()
    }

    fun prepareRiderGame(listener: RiderGameListener) {
        riderGameListener = listener
        view.configureRiderGame(RiderGameConfig())
    }

    fun onRiderGameEvent(event: RiderGameEvent) {
    }

    fun onRiderGameDismissed() {
        view.hideRiderGame(true)
    }

    fun onRiderGameFinished() {
    }

    fun gameEnded() {
        riderGameShown = false
    }

    fun onUserEnrolled() {
        activeJourneysSynchronizeRequested(true)
    }

    fun actionButtonClicked(actionButtonUI: ActionButtonUI) {
        view.hideActionButtonsOfType(actionButtonUI.javaClass)
    }

    fun requestPreBookedRideButtonPressed() {
    }

    fun helpRequested() {
    }

    fun helpRequestedFromBase() {
        helpRequested()
    }

    fun wrappedButtonVisible(shouldShowWrappedButton: Boolean) {
        if (!shouldShowWrappedButton) view.hideWrappedButton()
    }

    fun onClickWrappedButton() {
        view.hideWrappedButton()
    }
}
