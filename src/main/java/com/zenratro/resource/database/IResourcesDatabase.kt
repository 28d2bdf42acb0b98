/*
 * Declares the suspending resource database API: lifecycle calls, document and id queries, and
 * stencil, template and cascade lookups by name or by document side. It matches
 * IBlockingResourcesDatabase member for member.
 */
package com.zenratro.resource.database

import androidx.annotation.Keep
import resourcemodel.ResourceDocument

@Keep
interface IResourcesDatabase {

    suspend fun init()

    suspend fun releaseResources()

    // Documents
    suspend fun getAllDocuments(): List<ResourceDocument>

    /**
     * Nullable like its blocking counterpart. The nullable stencil, template and cascade accessors
     * below follow the same pattern as there.
     */
    suspend fun getDocumentById(id: String): ResourceDocument?

    suspend fun getAllDocumentIds(): List<String>

    suspend fun getAllCountryIds(): List<String>

    suspend fun getAllGroupIds(): List<String>

    suspend fun getDocumentsByCountryId(countryId: String): List<ResourceDocument>

    suspend fun getDocumentsByIdList(ids: List<String>): List<ResourceDocument>

    suspend fun getDocumentIdsByCountryMap(): Map<String, List<String>>

    // Stencils
    suspend fun getStencilBytes(name: String): ByteArray

    /**
     * Per-document stencils may be null, whereas per-document templates and cascades are declared
     * non-null.
     */
    suspend fun getObverseStencilBytes(documentId: String): ByteArray?

    suspend fun getReverseStencilBytes(documentId: String): ByteArray?

    // Templates
    suspend fun getTemplateBytes(name: String): ByteArray?

    suspend fun getObverseTemplateBytes(documentId: String): ByteArray

    suspend fun getReverseTemplateBytes(documentId: String): ByteArray

    // Cascades
    suspend fun getCascadeString(name: String): String

    suspend fun getCascadeBytes(name: String): ByteArray?

    suspend fun getObverseCascadeString(documentId: String): String

    suspend fun getObverseCascadeBytes(documentId: String): ByteArray

    suspend fun getReverseCascadeString(documentId: String): String

    suspend fun getReverseCascadeBytes(documentId: String): ByteArray
}
