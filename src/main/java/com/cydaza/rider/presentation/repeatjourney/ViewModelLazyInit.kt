/*
 * Supplies the RepeatJourneyViewModel for the activity's delegate. Each invoke reads the current
 * factory, binds it to the activity's saved-state registry for RepeatJourneyState, and asks it to
 * create the view model.
 */
package com.cydaza.rider.presentation.repeatjourney

import androidx.appcompat.app.AppCompatActivity
import journeymodel.RepeatJourneyState
import journeyviewmodel.RepeatJourneyViewModel
import savedstateargs.SavedStateArgs
import viewmodelfactory.ViewModelFactory

class ViewModelLazyInit(
    private val factoryProvider: () -> ViewModelFactory<RepeatJourneyState>,
    private val activity: AppCompatActivity
) : () -> RepeatJourneyViewModel {
    override fun invoke() =
        factoryProvider().withSavedState(
            SavedStateArgs(activity.savedStateRegistry, RepeatJourneyState::class.java)
        ).create(RepeatJourneyViewModel::class.java)
}
