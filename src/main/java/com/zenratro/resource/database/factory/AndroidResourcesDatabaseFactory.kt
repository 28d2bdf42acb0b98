/*
 * Builds the resources database by giving the Android Context to an assets provider and wrapping
 * that provider in a ResourcesDatabase.
 */
package com.zenratro.resource.database.factory

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.resource.database.IResourcesDatabase
import com.zenratro.resource.database.ResourcesDatabase
import com.zenratro.resource.database.assetsprovider.AndroidDatabaseAssetsProvider

/**
 * Factory to initialize the database in the app.
 *
 */
@Keep
class AndroidResourcesDatabaseFactory constructor(private val context: Context) :
    IResourcesDatabaseFactory {
    /**
     * Each call builds a new provider and database; nothing is cached between calls.
     */
    override fun create(): IResourcesDatabase {
        return ResourcesDatabase(AndroidDatabaseAssetsProvider(context))
    }
}
