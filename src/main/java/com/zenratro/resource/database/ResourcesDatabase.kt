/*
 * init loads the document list and the named cascades from one JSON file. Every later query is
 * answered from those in-memory copies, while stencils and templates are fetched from the provider
 * on each call. Before init or after releaseResources there are no documents or cascades, so
 * lookups by id throw. The per-side getters find a document by id, take the name that its side
 * gives, and fetch that resource. The non-null getters throw IllegalArgumentException when any
 * step is missing. The nullable ones return null for a missing side or file, but still throw for
 * an unknown document.
 */
package com.zenratro.resource.database

import com.zenratro.resource.database.assetsprovider.IDatabaseAssetsProvider
import org.json.JSONObject
import resourcemodel.ResourceDocument

/**
 * The resources database: documents and cascades read from the provider's JSON database file,
 * stencils and templates read from the provider by the file names the documents give.
 */
class ResourcesDatabase(private val assetsProvider: IDatabaseAssetsProvider) : IResourcesDatabase {

    private var documents: List<ResourceDocument> = emptyList()
    private var cascades: Map<String, String> = emptyMap()

    override suspend fun init() {
        // The bytes are decoded with the platform's default charset. A missing documents array
        // makes getJSONArray throw before either field is assigned.
        val root = JSONObject(String(assetsProvider.getDataBaseBytes()))
        val items = root.getJSONArray("documents")
        documents = (0 until items.length()).map { index ->
            val item = items.getJSONObject(index)
            // id, name and countryId are required, and getString throws when one is absent.
            // optString gives an empty string for an absent key, and ifEmpty turns that into null,
            // so an absent isoCode or groupId reads as null.
            ResourceDocument(
                id = item.getString("id"),
                name = item.getString("name"),
                isoCode = item.optString("isoCode").ifEmpty { null },
                countryId = item.getString("countryId"),
                groupId = item.optString("groupId").ifEmpty { null },
                isPassAlone = item.optBoolean("passAlone"),
                obverse = side(item.optJSONObject("obverse")),
                reverse = side(item.optJSONObject("reverse"))
            )
        }
        // Cascades are optional: without the key the map stays empty. Otherwise each value is read
        // as a string under its key.
        val cascadeItems = root.optJSONObject("cascades") ?: JSONObject()
        cascades = cascadeItems.keys().asSequence().associateWith { cascadeItems.getString(it) }
    }

    /**
     * A side that is absent from the JSON gives null. A side that is present but has no stencil,
     * template or cascade keeps null in that slot.
     */
    private fun side(item: JSONObject?): ResourceDocument.Side? = item?.let {
        ResourceDocument.Side(
            it.optString("stencil").ifEmpty { null },
            it.optString("template").ifEmpty { null },
            it.optString("cascade").ifEmpty { null })
    }

    override suspend fun releaseResources() {
        // Only the loaded data is dropped; calling init again reloads it.
        documents = emptyList()
        cascades = emptyMap()
    }

    override suspend fun getAllDocuments(): List<ResourceDocument> = documents

    /**
     * find returns the first match, so with duplicate ids the later entries are never returned.
     */
    override suspend fun getDocumentById(id: String): ResourceDocument? = documents.find { it.id == id }

    override suspend fun getAllDocumentIds(): List<String> = documents.map { it.id }

    /**
     * distinct keeps the first-seen order of the countries.
     */
    override suspend fun getAllCountryIds(): List<String> = documents.map { it.countryId }.distinct()

    override suspend fun getAllGroupIds(): List<String> = documents.mapNotNull { it.groupId }.distinct()

    override suspend fun getDocumentsByCountryId(countryId: String): List<ResourceDocument> =
        documents.filter { it.countryId == countryId }

    /**
     * The result follows the database order, not the order of ids. Unknown ids are skipped, and a
     * repeated id does not repeat its document.
     */
    override suspend fun getDocumentsByIdList(ids: List<String>): List<ResourceDocument> =
        documents.filter { it.id in ids }

    /**
     * Database order is kept: documents A in X, B in Y and C in X give X to [A, C] and Y to [B].
     */
    override suspend fun getDocumentIdsByCountryMap(): Map<String, List<String>> =
        documents.groupBy({ it.countryId }, { it.id })

    /**
     * Unlike getTemplateBytes, a missing stencil throws here instead of returning null.
     */
    override suspend fun getStencilBytes(name: String): ByteArray =
        assetsProvider.getStencilBytes(name) ?: throw IllegalArgumentException("Stencil $name not found.")

    override suspend fun getObverseStencilBytes(documentId: String): ByteArray? =
        document(documentId).obverse?.stencil?.let { assetsProvider.getStencilBytes(it) }

    override suspend fun getReverseStencilBytes(documentId: String): ByteArray? =
        document(documentId).reverse?.stencil?.let { assetsProvider.getStencilBytes(it) }

    override suspend fun getTemplateBytes(name: String): ByteArray? = assetsProvider.getTemplateBytes(name)

    /**
     * Throws for an unknown document, a missing side, a side without a template name, or a
     * template file the provider doesn't have.
     */
    override suspend fun getObverseTemplateBytes(documentId: String): ByteArray =
        getTemplateBytes(required(document(documentId).obverse?.template, documentId, "obverse template"))
            ?: throw IllegalArgumentException("Obverse template of $documentId not found.")

    override suspend fun getReverseTemplateBytes(documentId: String): ByteArray =
        getTemplateBytes(required(document(documentId).reverse?.template, documentId, "reverse template"))
            ?: throw IllegalArgumentException("Reverse template of $documentId not found.")

    override suspend fun getCascadeString(name: String): String =
        cascades[name] ?: throw IllegalArgumentException("Cascade $name not found.")

    /**
     * Kotlin's toByteArray encodes the cascade text as UTF-8, and an unknown name gives null
     * instead of throwing.
     */
    override suspend fun getCascadeBytes(name: String): ByteArray? = cascades[name]?.toByteArray()

    override suspend fun getObverseCascadeString(documentId: String): String =
        getCascadeString(required(document(documentId).obverse?.cascade, documentId, "obverse cascade"))

    override suspend fun getObverseCascadeBytes(documentId: String): ByteArray =
        getObverseCascadeString(documentId).toByteArray()

    override suspend fun getReverseCascadeString(documentId: String): String =
        getCascadeString(required(document(documentId).reverse?.cascade, documentId, "reverse cascade"))

    override suspend fun getReverseCascadeBytes(documentId: String): ByteArray =
        getReverseCascadeString(documentId).toByteArray()

    private fun document(documentId: String): ResourceDocument =
        documents.find { it.id == documentId } ?: throw IllegalArgumentException("Document $documentId not found.")

    private fun required(value: String?, documentId: String, what: String): String =
        value ?: throw IllegalArgumentException("Document $documentId has no $what.")
}
