/*
 * Reads the resource database, stencils and templates from the app's assets under resources/,
 * closing each stream after reading it fully.
 */
package com.zenratro.resource.database.assetsprovider

import android.content.Context
import androidx.annotation.Keep

/**
 * Returns assets from app bundle on Android platform.
 * @param context The context of the application.
 */
@Keep
internal class AndroidDatabaseAssetsProvider(private val context: Context) : IDatabaseAssetsProvider {

    override fun getDataBaseBytes(): ByteArray {
        // AssetManager.open throws if the file is absent, so a missing database fails the caller.
        return context.assets.open("resources/resources.data").use { it.readBytes() }
    }

    override fun getStencilBytes(stencilFileName: String): ByteArray? {
        // runCatching turns any failure, including a missing file, into null.
        return runCatching {
            context.assets.open("resources/stencils/$stencilFileName").use { it.readBytes() }
        }.getOrNull()
    }

    override fun getTemplateBytes(templateFileName: String): ByteArray? {
        return runCatching {
            context.assets.open("resources/templates/$templateFileName").use { it.readBytes() }
        }.getOrNull()
    }
}
