/*
 * Declares the blocking form of the resource database. It covers documents and their ids grouped
 * by country and group, plus stencil, template and cascade data looked up by name or by document
 * id for the obverse or reverse side. It mirrors the suspending IResourcesDatabase member for
 * member, returning results directly to the calling thread.
 */
package com.zenratro.resource.database

import androidx.annotation.Keep
import resourcemodel.ResourceDocument

@Keep
interface IBlockingResourcesDatabase {

    @Throws(InterruptedException::class)
    fun init()

    @Throws(InterruptedException::class)
    fun releaseResources()

    // Documents
    @Throws(InterruptedException::class)
    fun getAllDocuments(): List<ResourceDocument>

    /**
     * Unlike most members, it declares no InterruptedException, and its result may be null.
     */
    fun getDocumentById(id: String): ResourceDocument?

    @Throws(InterruptedException::class)
    fun getAllDocumentIds(): List<String>

    @Throws(InterruptedException::class)
    fun getAllCountryIds(): List<String>

    @Throws(InterruptedException::class)
    fun getAllGroupIds(): List<String>

    @Throws(InterruptedException::class)
    fun getDocumentsByCountryId(countryId: String): List<ResourceDocument>

    @Throws(InterruptedException::class)
    fun getDocumentsByIdList(ids: List<String>): List<ResourceDocument>

    @Throws(InterruptedException::class)
    fun getDocumentIdsByCountryMap(): Map<String, List<String>>

    // Stencils
    @Throws(InterruptedException::class)
    fun getStencilBytes(name: String): ByteArray

    /**
     * Stencils by document id may be null, while getStencilBytes by name is not. Templates below
     * follow the opposite pattern.
     */
    fun getObverseStencilBytes(documentId: String): ByteArray?

    fun getReverseStencilBytes(documentId: String): ByteArray?

    // Templates
    fun getTemplateBytes(name: String): ByteArray?

    @Throws(InterruptedException::class)
    fun getObverseTemplateBytes(documentId: String): ByteArray

    @Throws(InterruptedException::class)
    fun getReverseTemplateBytes(documentId: String): ByteArray

    // Cascades
    @Throws(InterruptedException::class)
    fun getCascadeString(name: String): String

    /**
     * The only cascade accessor with a nullable result and no declared InterruptedException.
     */
    fun getCascadeBytes(name: String): ByteArray?

    @Throws(InterruptedException::class)
    fun getObverseCascadeString(documentId: String): String

    @Throws(InterruptedException::class)
    fun getObverseCascadeBytes(documentId: String): ByteArray

    @Throws(InterruptedException::class)
    fun getReverseCascadeString(documentId: String): String

    @Throws(InterruptedException::class)
    fun getReverseCascadeBytes(documentId: String): ByteArray
}
