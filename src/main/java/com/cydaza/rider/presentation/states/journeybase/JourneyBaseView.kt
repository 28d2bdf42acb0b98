/*
 * Lists what the journey screen offers its presenter: map access, dialogs, the help contact,
 * action buttons, the rider game and navigation.
 */
package com.cydaza.rider.presentation.states.journeybase

import base.HelpContactConfiguration
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.presentation.customviews.map.MapView
import com.cydaza.rider.rider_game.view.RiderGameView
import extensions.TextResource
import gameconfig.RiderGameConfig
import journey.TooltipParams
import monitoring.ThreadingStatus

/** The journey screen as its presenter drives it. */
interface JourneyBaseView {
    /**
     * The presenter reaches the map only through executeWhenLoaded on this object.
     */
    fun getMap(): MapView
    fun showThreadingStatus(status: ThreadingStatus)
    fun setThreadingMonitoringVisible(show: Boolean)
    fun setToolbarEnabled(enabled: Boolean)
    fun showDeadlineDialog(deadline: Long)
    fun showAppUpdateDialog(versionName: String, deadline: Long)
    /**
     * The presenter calls this from onViewResumed.
     */
    fun refreshActiveJourneys()
    fun showActiveJourneysError()
    fun showActiveJourneyDialog(onShowAccepted: () -> Unit)
    /**
     * The presenter passes RideHailing while a journey state is shown and None once the rider
     * acknowledges the journey's end.
     */
    fun showHelpContact(helpContactConfiguration: HelpContactConfiguration)
    fun showActionButton(actionButtonUI: ActionButtonUI)
    /**
     * The presenter passes the clicked button's runtime class, so every shown button of that
     * subclass is hidden.
     */
    fun hideActionButtonsOfType(type: Class<out ActionButtonUI>?)
    fun showTooltip(tooltipParams: TooltipParams)
    fun showTextButton()
    fun hideTextButton()
    fun showBanner(text: String, imageRes: Int, action: () -> Unit)
    fun hideFloatingBanner()
    fun showRegions(regions: List<ASRegion>)
    fun showWrappedText(text: String)
    fun hideWrappedButton()
    fun setWrappedButtonVisible(shouldShowWrappedButton: Boolean)
    fun showDialog(
        title: String?,
        imageUrl: String?,
        body: String?,
        positiveText: String?,
        negativeText: TextResource,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    )
    fun showAddPaymentDialog(body: String, onAddPaymentAccepted: () -> Unit, onCancel: () -> Unit)
    /**
     * Receives null when the failure carries no message.
     */
    fun showErrorDialog(body: String?)
    fun showExitWarning(onShow: () -> Unit, onDismiss: () -> Unit)
    fun hideBottomSheet()
    fun resetBottomSheet()
    fun getRiderGameView(): RiderGameView
    /**
     * Called from prepareRiderGame, each time the presenter gets a new game listener.
     */
    fun configureRiderGame(config: RiderGameConfig)
    fun showRiderGame(animated: Boolean)
    fun hideRiderGame(animated: Boolean)
    fun onResumeUpdate()
    /**
     * Reached from the presenter's backRequested.
     */
    fun navigateBack()
}
