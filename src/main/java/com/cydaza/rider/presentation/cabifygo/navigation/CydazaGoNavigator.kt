/*
 * Maps each navigation target of the subscription screen onto ActivityNavigator; Close closes
 * through it, and a new target needs its own branch here.
 */
package com.cydaza.rider.presentation.cabifygo.navigation

import com.cydaza.rider.navigator.ActivityNavigator
import com.cydaza.rider.presentation.cabifygo.CydazaGoActivity

/** Takes the subscription screen's navigation targets to their screens. */
class CydazaGoNavigator(
    private val activityNavigator: ActivityNavigator,
    private val activity: CydazaGoActivity
) {
    fun navigate(target: CydazaGoNavigationTarget) = when (target) {
        CydazaGoNavigationTarget.Close -> activityNavigator.close()
    }
}
