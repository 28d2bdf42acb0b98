package com.telrofen.welcome_sdk.data

import android.content.Context
import androidx.room.Room
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import java.nio.BufferUnderflowException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IncodeWelcomeRepositoryTest {

    /**
     * Every repository call reads the session through LocalDataSource, whose class loads its table of
     * hidden strings first: that table is not in the first commit, so the repository's jobs stop there.
     */
    @Test
    fun repositoryStopsWhereLocalDataSourceLoadsItsHiddenTable() {
        val application = RuntimeEnvironment.getApplication()
        val database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        try {
            IncodeWelcomeRepository(
                LocalDataSource(application, application.getSharedPreferences("welcome", Context.MODE_PRIVATE), database),
                null
            )
            fail("the hidden table was read")
        } catch (error: ExceptionInInitializerError) {
            assertTrue(error.cause is BufferUnderflowException)
        } finally {
            database.close()
        }
    }

    /** Each failed NFC scan counts against the retries, so the sixth failure allows no further retry. */
    @Test
    fun nfcScanRetriesEndAfterRepeatedFailures() {
        val repository = IncodeWelcomeRepository(null, null)
        repository.clearNfcScanAttemptCount()
        repeat(6) { repository.incNfcScanAttemptCount() }

        assertFalse(repository.canRetryNfcScan())
    }

    /** Clearing the NFC scan count after failed scans starts it again from none, as in a new repository. */
    @Test
    fun clearingNfcScanCountStartsAgainFromNone() {
        val repository = IncodeWelcomeRepository(null, null)
        repeat(2) { repository.incNfcScanAttemptCount() }
        repository.clearNfcScanAttemptCount()

        assertEquals(0, repository.nfcScanAttemptCount)
    }

    /** Streaming is offered once the build has its dependency and the device has memory enough for it. */
    @Test
    fun videoStreamingAvailableOnceDependencyAndMemoryAreSet() {
        val repository = IncodeWelcomeRepository(null, null)
        repository.setVideoStreamingDependencyAvailable(true)
        repository.setEnoughRAMAvailableForStreaming(true)

        assertTrue(repository.isVideoStreamingAvailable)
    }
}
