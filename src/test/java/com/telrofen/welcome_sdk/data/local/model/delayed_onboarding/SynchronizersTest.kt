/*
 * Runs the selfie and document synchronizers against an in-memory DelayedOnboardingDatabase and
 * checks the rows they leave behind. The result tables are queried with raw SQL. Each synchronizer
 * takes the server repository, a module repository over this database and the entity read back by
 * id, and its sync() returns a Completable that the test waits on. A selfie whose image path names
 * no file still ends up marked synced, with a failed result row that holds an error. A document
 * stored with its final flag set produces no result row.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.Room
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanSynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SynchronizersTest {

    /**
     * Main-thread queries are allowed so that blockingGet and blockingAwait can run on the
     * Robolectric test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DelayedOnboardingDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    // The server's repository can't be built here (its LocalDataSource stops at its hidden table); these
    // synchronizers don't reach it, so an instance made without its constructor stands for it.
    private val welcomeRepository = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        .apply { isAccessible = true }
        .get(null)
        .let { it.javaClass.getMethod("allocateInstance", Class::class.java).invoke(it, IncodeWelcomeRepository::class.java) }
        as IncodeWelcomeRepository

    @After
    fun close() {
        database.close()
    }

    @Test
    fun selfieWhoseFileIsGoneIsStoredAsFailedAndMarkedSynced() {
        val repository = SelfieScanModuleRepository(database)
        // The path names no file, so the synchronizer has no image to read.
        val id = database.selfieScanDao()
            .insertSelfieScan(SelfieScanEntity(0L, "/no/such/selfie.jpg", null, CaptureType.AUTO, true, false))
            .blockingGet()

        // The entity is read back from the repository, so the synchronizer works on the stored row
        // with its generated id.
        SelfieScanSynchronizer(welcomeRepository, repository, repository.getSelfieScan(id).blockingGet()).sync()
            .blockingAwait()

        // isSynced is true even though the result recorded is a failure.
        assertTrue(repository.getSelfieScan(id).blockingGet().isSynced)
        // No DAO read for the result table is used, so the row is checked through the open helper.
        // An is_success of 0 and a non-null error mark the failure.
        database.openHelper.readableDatabase
            .query("SELECT is_success, error FROM selfie_scan_result WHERE selfie_scan_id = ?", arrayOf<Any>(id))
            .use { result ->
                assertTrue(result.moveToFirst())
                assertEquals(0, result.getInt(0))
                assertFalse(result.isNull(1))
            }
    }

    @Test
    fun syncedDocumentIsNotSentAgain() {
        val repository = DocumentScanModuleRepository(database)
        // The final flag is true at insert time, and the path again names no file.
        val id = database.documentScanDao()
            .insertDocumentScan(DocumentScanEntity(0L, "key", "MEDICAL_DOC", "/no/such/document.jpg", true, true))
            .blockingGet()

        DocumentScanSynchronizer(welcomeRepository, repository, repository.getDocumentScanById(id).blockingGet()).sync()
            .blockingAwait()

        // A COUNT(*) of zero shows that sync wrote no result row for this document.
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM document_scan_result").use { result ->
            result.moveToFirst()
            assertEquals(0, result.getInt(0))
        }
    }
}
