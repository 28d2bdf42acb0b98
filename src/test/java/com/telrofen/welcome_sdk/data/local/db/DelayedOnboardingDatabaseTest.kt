/*
 * Checks DelayedOnboardingDatabase's DAOs on an in-memory instance. A session config and a flow
 * config are inserted first, so that an onboarding entry can link their returned ids. The entry is
 * read back, its completed flag is set and saved, and only then does the completed-unsynced query
 * list it. A lookup by an id that was never inserted fails with EmptyResultSetException instead of
 * yielding null.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingEntityMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelayedOnboardingDatabaseTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DelayedOnboardingDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() {
        database.close()
    }

    @Test
    fun delayedOnboardingEntryStoresAndReadsBack() {
        // The id returned by insert, not the 0 passed in, is the one the onboarding entry refers
        // to.
        val sessionConfigId = database.sessionConfigDao().insert(SessionConfigEntity(0L, null, "flow-1", emptyList(),
            "queue", "external-1", null, null, null, null)).blockingGet()
        val flowConfigId = database.flowConfigDao().insert(FlowConfigEntity(0L, "ID")).blockingGet()
        val dao = database.delayedOnboardingDao()
        // The mapper is invoked as a function on the pair of flow and session ids, and it yields
        // the entry row to insert.
        val id = dao.insert(DelayedOnboardingEntityMapper()(Pair(flowConfigId, sessionConfigId))).blockingGet()

        val stored = dao.getDelayedOnboardingById(id).blockingGet()
        assertEquals(flowConfigId, stored.flowConfigId)
        assertEquals(sessionConfigId, stored.sessionConfigId)
        assertFalse(stored.isCompleted)
        // getFlowConfigId reads the same link by entry id alone.
        assertEquals(flowConfigId, dao.getFlowConfigId(id).blockingGet())

        // the session config reads back with the onboarding it belongs to
        val session = database.sessionConfigDao().getSessionConfigById(sessionConfigId).blockingGet().getSessionConfig()
        assertEquals("flow-1", session.configurationId)
        // An empty validation module list survives the round trip as an empty list, not as null.
        assertEquals(emptyList<Any>(), session.validationModuleList)
        assertEquals("ID", database.flowConfigDao().getFlowConfigById(flowConfigId).blockingGet().flowConfig.config)

        // A fresh entry is not yet completed, so the query returns nothing.
        assertTrue(dao.getCompletedUnsyncedOnboardings().blockingGet().isEmpty())
        stored.markCompleted()
        // markCompleted changes only the loaded object, so the update has to write it before the
        // query can see it.
        dao.updateDelayedOnboarding(stored).blockingAwait()
        assertEquals(listOf(id), dao.getCompletedUnsyncedOnboardings().blockingGet().map { it.id })
    }

    @Test(expected = EmptyResultSetException::class)
    fun missingOnboardingHasNoFlowConfig() {
        // No row has id 42, so the Single has nothing to emit, and Room signals that with
        // EmptyResultSetException.
        database.delayedOnboardingDao().getFlowConfigId(42L).blockingGet()
    }
}
