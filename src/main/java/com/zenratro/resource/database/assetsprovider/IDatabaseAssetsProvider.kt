package com.zenratro.resource.database.assetsprovider

/**
 * Source of the resources database file and of the stencil and template files it names.
 */
interface IDatabaseAssetsProvider {
    fun getDataBaseBytes(): ByteArray

    fun getStencilBytes(stencilFileName: String): ByteArray?

    fun getTemplateBytes(templateFileName: String): ByteArray?
}
