package com.telrofen.welcome_sdk.analytics.firebase.ab_test

import com.telrofen.welcome_sdk.analytics.firebase.FirebaseManager

/**
 * A remote-config experiment with the value the fetch received; running it logs the experiment
 * to analytics.
 */
abstract class AbTest(val experiment: AbTestExperiment) {

    open fun execute() {
        FirebaseManager.logEvent(experiment.key)
    }

    fun start() = execute()
}
