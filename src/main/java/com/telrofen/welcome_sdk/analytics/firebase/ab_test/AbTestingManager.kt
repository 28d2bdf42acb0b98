/*
 * Keeps one AbTest per experiment in a process-wide map; FirebaseManager fills it, and callers
 * look up or start tests by experiment.
 */
package com.telrofen.welcome_sdk.analytics.firebase.ab_test

object AbTestingManager {

    private val tests: MutableMap<AbTestExperiment, AbTest> = mutableMapOf()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : AbTest> getTest(experiment: AbTestExperiment): T? {
        // Null when no test is stored for the experiment.
        return (tests[experiment] as? T)
    }

    @JvmStatic
    fun <T : AbTest> register(experiment: AbTestExperiment, test: T): AbTest? {
        // Returns the test previously stored for the experiment, or null.
        return tests.put(experiment, test)
    }

    /** Starts the test registered for the experiment; null when there is none. */
    @JvmStatic
    fun runTest(experiment: AbTestExperiment): Unit? {
        return getTest<AbTest>(experiment)?.start()
    }
}
