/*
 * Walks an ID scan module through a delayed onboarding entry. The entry is created from a flow
 * config and a session config, the module is added for both sides, and results are saved one side
 * at a time. The id type and the front result leave the module incomplete, and the back result
 * completes it. The module row is found through the entry's flow config id, whose flow holds
 * exactly one module here.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan

import androidx.room.Room
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdScanModuleRepositoryTest {

    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() {
        database.close()
    }

    @Test
    fun twoSidedIdIsCompletedByItsBackOnly() {
        val entries = DelayedOnboardingRepository(database, application)
        // The entry id returned here is the key that every later module repository call uses.
        val entryId = entries.createDelayedOnboardingEntry(
            FlowConfig.Builder().setFlowTag("offline").build(), SessionConfig.Builder().build()
        ).blockingGet()
        val idScans = IdScanModuleRepository(database)

        // BOTH asks for two sides, which is why a front result alone leaves the module open.
        idScans.insertIdScanModule(entryId, IdScan.ScanStep.BOTH, 0).blockingAwait()
        idScans.saveIdType(entryId, IdScan.IdType.PASSPORT).blockingAwait()
        // Saved under the front phase, this result keeps the id type stored just before it and
        // does not complete the module.
        idScans.saveIdScanResult(entryId, null, "1990-01-31", false, ValidationPhase.SCAN_ID_FRONT).blockingAwait()

        val flowConfigId = database.delayedOnboardingDao().getFlowConfigId(entryId).blockingGet()
        // single() also asserts that the flow has exactly one module, the one just inserted.
        val module = entries.getFlowModules(flowConfigId).blockingGet().single()
        val front = idScans.getIdScan(module.id).blockingGet()
        assertEquals("PASSPORT", front.idType)
        assertFalse(front.isCompleted)

        // The same values saved under the back phase complete the module.
        idScans.saveIdScanResult(entryId, null, "1990-01-31", false, ValidationPhase.SCAN_ID_BACK).blockingAwait()
        assertTrue(idScans.getIdScan(module.id).blockingGet().isCompleted)
    }
}
