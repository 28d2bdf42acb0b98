/*
 * Checks that the A/B testing manager runs a test's branch only once the test is registered for
 * its experiment.
 */
package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestExperiment
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestingManager
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.BooleanAbTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AbTestingManagerTest {

    @Test
    fun registeredTestRunsTheBranchOfItsValue() {
        val branches = mutableListOf<String>()
        // Before registration, runTest returns null and runs nothing.
        assertNull(AbTestingManager.runTest(AbTestExperiment.VIDEO_SELFIE_UI))

        AbTestingManager.register(AbTestExperiment.VIDEO_SELFIE_UI,
            BooleanAbTest(AbTestExperiment.VIDEO_SELFIE_UI, false)
                .onTrue { branches += "true" }
                .onFalse { branches += "false" })
        // The boolean test was created with the value false, so only its onFalse branch runs, and
        // only once.
        AbTestingManager.runTest(AbTestExperiment.VIDEO_SELFIE_UI)
        assertEquals(listOf("false"), branches)
    }
}
