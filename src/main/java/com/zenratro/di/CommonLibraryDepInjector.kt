/*
 * Builds one resources database and a blocking wrapper around it for the Common library, and holds
 * both. init runs on the calling thread through runBlocking: it creates the database from an
 * Android factory, initializes it, then wraps it. Both getters throw IllegalArgumentException
 * until init has run. releaseResources goes through the wrapper, then clears all state so a later
 * init builds both afresh.
 */
package com.zenratro.di

import android.content.Context

import androidx.annotation.Keep

import com.zenratro.resource.database.BlockingResourcesDatabase
import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.resource.database.IResourcesDatabase
import com.zenratro.resource.database.factory.AndroidResourcesDatabaseFactory

import kotlinx.coroutines.runBlocking

/**
 * Dependency injector for Common library.
 */
@Keep
object CommonLibraryDepInjector {
    private var alreadyInitialized: Boolean = false
    private var resourcesDatabaseLazy: IResourcesDatabase? = null
    private var blockingResourcesDatabaseLazy: IBlockingResourcesDatabase? = null

    /**
     * Get [IBlockingResourcesDatabase] instance.
     */
    @JvmStatic
    val blockingResourcesDatabase: IBlockingResourcesDatabase
        get() = blockingResourcesDatabaseLazy ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Get [IResourcesDatabase] instance.
     */
    @JvmStatic
    val resourcesDatabase: IResourcesDatabase
        get() = resourcesDatabaseLazy ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Initialize dependencies for Common library.
     */
    @JvmStatic
    fun init(context: Context) =
        runBlocking {
            // Later calls return here without rebuilding, so only the first context passed after a
            // release is used.
            if (alreadyInitialized)
                return@runBlocking

            alreadyInitialized = true
            val resourcesDatabaseFactory = AndroidResourcesDatabaseFactory(context)

            resourcesDatabaseLazy = resourcesDatabaseFactory.create().apply {
                init()
            }

            // Must follow the assignment above, because the resourcesDatabase getter throws while
            // resourcesDatabaseLazy is null.
            blockingResourcesDatabaseLazy = BlockingResourcesDatabase(resourcesDatabase)
        }

    /**
     * Release injected dependencies.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun releaseResources() {
        // If this throws InterruptedException, the fields below keep their values and the flag
        // stays set.
        blockingResourcesDatabaseLazy?.releaseResources()
        blockingResourcesDatabaseLazy = null
        resourcesDatabaseLazy = null
        alreadyInitialized = false
    }
}
