/*
 * Reads the same assets as the Android provider, but from the classpath under /assets/resources/,
 * for runs on a plain JVM.
 */
package com.zenratro.resource.database.assetsprovider

import androidx.annotation.Keep

/**
 * Returns assets from application resources folder on JVM platform.
 */
@Keep
internal class JvmDatabaseAssetsProvider : IDatabaseAssetsProvider {

    private fun getJvmAssetAsBytes(assetKey: String): ByteArray? {
        // The leading slash resolves the key from the classpath root. A missing resource gives
        // null rather than an exception.
        val input = JvmDatabaseAssetsProvider::class.java.getResourceAsStream(assetKey)
        return if (input == null) {
            null
        } else {
            input.use { it.readBytes() }
        }
    }

    override fun getDataBaseBytes(): ByteArray {
        // Unlike stencils and templates, a missing database throws IllegalArgumentException here.
        return requireNotNull(getJvmAssetAsBytes("/assets/resources/resources.data"))
    }

    override fun getStencilBytes(stencilFileName: String): ByteArray? {
        return getJvmAssetAsBytes("/assets/resources/stencils/$stencilFileName")
    }

    override fun getTemplateBytes(templateFileName: String): ByteArray? {
        return getJvmAssetAsBytes("/assets/resources/templates/$templateFileName")
    }
}
