/*
 * A one-method factory whose create call returns an IResourcesDatabase instance.
 */
package com.zenratro.resource.database.factory

import com.zenratro.resource.database.IResourcesDatabase

/**
 * Creates the resources database.
 */
interface IResourcesDatabaseFactory {
    fun create(): IResourcesDatabase
}
