/*
 * Exercises DelayedOnboardingRepository against an in-memory DelayedOnboardingDatabase, with the
 * test application as the context for image files. JUnit makes a new instance per test, so each
 * test gets its own database and repository. One test creates an onboarding entry from a flow
 * config and a session config and then marks it completed, both through the class's static
 * dispatch with numeric ids. The other two check which image files removeCompletedEntries deletes
 * and that clearEntries empties the document scan table. The database is closed after every test.
 */
package com.telrofen.welcome_sdk.data.local

import androidx.room.Room
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelayedOnboardingRepositoryTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the tests block on Room's Rx results on the Robolectric main
     * thread, where Room would otherwise reject the queries.
     */
    private val database = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * The repository writes to this same database, so the DAOs read by the assertions see its
     * rows.
     */
    private val repository = DelayedOnboardingRepository(database, application)

    /**
     * Closing after each test releases the in-memory database, and its contents go with it.
     */
    @After
    fun close() {
        database.close()
    }

    @Test
    fun entryIsCreatedFromTheConfigsAndMarkedCompleted() {
        // The flow tag is the value later read back as the stored flow config's config string.
        val flowConfig = FlowConfig.Builder().setFlowTag("onboarding").build()
        // Both ids are checked again after the stored session config is read back and rebuilt.
        val sessionConfig = SessionConfig.Builder().setConfigurationId("flow-1").setExternalId("rider-7").build()

        // the handler reaches the repository through its dispatch ids
        @Suppress("UNCHECKED_CAST")
        val id = (DelayedOnboardingRepository.dispatch(arrayOf(repository, flowConfig, sessionConfig),
            -1829567199, 1829567199, 0) as Single<Long>).blockingGet()
        // The id from the dispatch call is the entry's row id, and a new entry is stored as not
        // completed.
        val entry = database.delayedOnboardingDao().getDelayedOnboardingById(id).blockingGet()
        assertFalse(entry.isCompleted)
        // The entry holds only the two foreign ids, so each config is read through its own DAO.
        assertEquals("onboarding", database.flowConfigDao().getFlowConfigById(entry.flowConfigId).blockingGet().flowConfig.config)
        val session = database.sessionConfigDao().getSessionConfigById(entry.sessionConfigId).blockingGet().getSessionConfig()
        assertEquals("flow-1", session.configurationId)
        assertEquals("rider-7", session.externalId)

        (DelayedOnboardingRepository.dispatch(arrayOf(repository, id), -1193617990, 1193617991, 0) as Completable)
            .blockingAwait()
        // The second dispatch call gets the repository and the entry id and returns a Completable.
        // Once it completes, this entry is the only one listed as completed and unsynced.
        assertEquals(listOf(id), repository.getCompletedUnsyncedOnboardings().blockingGet().map { it.id })
    }

    @Test
    fun removingCompletedEntriesDeletesOnlySyncedImages() {
        // getImageFile maps a name to a file that the repository manages. Writing text creates the
        // file, so its deletion can be observed.
        val synced = repository.getImageFile("front.jpg").apply { writeText("front") }
        val pending = repository.getImageFile("pending.jpg").apply { writeText("pending") }
        val dao = database.idScanDao()
        // The two rows differ only in their image path and their final flag, true here and false
        // on the pending row.
        val syncedId = dao.insertIdScan(IdScanEntity(0L, synced.path, null, "ID", false, "front",
            CaptureType.AUTO, true, true)).blockingGet()
        val pendingId = dao.insertIdScan(IdScanEntity(0L, pending.path, null, "ID", false, "front",
            CaptureType.AUTO, true, false)).blockingGet()

        repository.removeCompletedEntries().blockingAwait()

        assertFalse(synced.exists())
        // The row itself is still there after removal, but its front image path has been cleared
        // to null.
        assertNull(dao.getIdScanById(syncedId).blockingGet().frontIdImagePath)
        assertTrue(pending.exists())
        // The row whose final flag is false keeps both its file on disk and its stored path.
        assertEquals(pending.path, dao.getIdScanById(pendingId).blockingGet().frontIdImagePath)
    }

    @Test
    fun clearingEntriesDeletesTheDocumentScans() {
        // The row is inserted straight through the DAO, which shows that clearEntries removes rows
        // the repository never wrote.
        val id = database.documentScanDao()
            .insertDocumentScan(DocumentScanEntity(0L, "key", "MEDICAL_DOC", null, true, false)).blockingGet()

        repository.clearEntries().blockingAwait()

        // A null read means the row is gone from the table.
        assertNull(database.documentScanDao().getDocumentScanById(id).blockingGet())
    }
}
