package com.zenratro.resource.database

import androidx.annotation.Keep
import kotlinx.coroutines.runBlocking
import resourcemodel.ResourceDocument

/**
 * Wrapper to run on blocking mode all the operations available on the class implementing methods from the
 * @see IResourcesDatabase class.
 *
 * This class uses the [runBlocking] method and hides to the outside the usage of coroutines.
 *
 * IMPORTANT FOR DEVELOPERS!!: This class MUST NOT be subject of minification during release processes (proguard).
 *
 * @constructor The constructor of this class takes a [IResourcesDatabase] parameter, which will allow to
 * execute all its methods in blocking mode.
 */
@Keep
class BlockingResourcesDatabase(private val resourcesDatabase: IResourcesDatabase) : IBlockingResourcesDatabase {

    /**
     * Method to get all the country IDs stored in the database/resources.
     *
     * @return A list with the [String] objects containing the country IDs.
     */
    override fun getAllCountryIds(): List<String> =
        runBlocking {
            // Each call starts its own runBlocking event loop and holds the calling thread until
            // the suspend call returns. Calling it from a coroutine on a single-threaded
            // dispatcher that the wrapped call also needs can deadlock.
            resourcesDatabase.getAllCountryIds()
        }

    /**
     * Method to get all the IDs from all [ResourceDocument] entities stored in the database/resources.
     *
     * @return A list with the [String] objects containing the IDs.
     */
    override fun getAllDocumentIds(): List<String> =
        runBlocking {
            // Exceptions thrown by the wrapped call are rethrown from runBlocking as they are;
            // nothing in this wrapper catches or converts them.
            resourcesDatabase.getAllDocumentIds()
        }

    /**
     * Method to get all the info from all [ResourceDocument] entities stored in the database/resources.
     *
     * @return A list with all the [ResourceDocument] entities.
     */
    override fun getAllDocuments(): List<ResourceDocument> =
        runBlocking {
            resourcesDatabase.getAllDocuments()
        }

    /**
     * Method to get all the group IDs from all the [ResourceDocument] entities available in databases/resources.
     *
     * @return A list with the [String] objects containing the group IDs.
     */
    override fun getAllGroupIds(): List<String> =
        runBlocking {
            resourcesDatabase.getAllGroupIds()
        }

    /**
     * Method to get the byte array of the cascade file, which name was passed as parameter.
     *
     * @param name Name of the requested cascade.
     * @return A byte array with the information of the cascade file.
     */
    override fun getCascadeBytes(name: String): ByteArray? =
        runBlocking {
            // If the waiting thread is interrupted, runBlocking cancels the wrapped call and
            // throws InterruptedException instead of returning bytes.
            resourcesDatabase.getCascadeBytes(name)
        }

    /**
     * Method to get the cascade resource, which name was passed as parameter, as a string.
     *
     * @param name Name of the requested cascade.
     * @return A string object with the cascade.
     */
    override fun getCascadeString(name: String): String =
        runBlocking {
            resourcesDatabase.getCascadeString(name)
        }

    /**
     * Method to get a [ResourceDocument] which ID was passed as parameter.
     *
     * @param id ID of the requested [ResourceDocument].
     * @return An [ResourceDocument] instance with all its information inside.
     */
    override fun getDocumentById(id: String): ResourceDocument? =
        runBlocking {
            // The nullable result is passed through unchanged.
            resourcesDatabase.getDocumentById(id)
        }

    /**
     * Method to get all the document IDs grouped by country.
     *
     * @return A map with the country IDs as key and a list containing all the document IDS of the same country
     * as value.
     */
    override fun getDocumentIdsByCountryMap(): Map<String, List<String>> =
        runBlocking {
            resourcesDatabase.getDocumentIdsByCountryMap()
        }

    /**
     * Method to get all the [ResourceDocument] which correspond to a certain country ID, which ID was passed
     * as parameter.
     *
     * @param countryId ID of the country.
     * @return A list of [ResourceDocument] instances which correspond to [countryId].
     */
    override fun getDocumentsByCountryId(countryId: String): List<ResourceDocument> =
        runBlocking {
            // This wrapper adds no locking, so calls from several threads each block only their
            // own thread and reach the wrapped database concurrently.
            resourcesDatabase.getDocumentsByCountryId(countryId)
        }

    /**
     * Method to get a list of [ResourceDocument] passing a list of IDs.
     *
     * @param ids List of IDs to obtain the corresponding [ResourceDocument] instances.
     * @return A list of [ResourceDocument] instances containing the information of each ID param from [ids].
     */
    override fun getDocumentsByIdList(ids: List<String>): List<ResourceDocument> =
        runBlocking {
            // The id list is forwarded as given; how empty, duplicate or unknown ids are handled
            // depends entirely on the wrapped database.
            resourcesDatabase.getDocumentsByIdList(ids)
        }

    /**
     * Method to get the byte array of the obverse cascade from a certain [ResourceDocument].
     *
     * @param documentId ID of the document which the cascade belongs to.
     * @return A byte array with the information of the cascade.
     */
    override fun getObverseCascadeBytes(documentId: String): ByteArray =
        runBlocking {
            resourcesDatabase.getObverseCascadeBytes(documentId)
        }

    /**
     * Method to get the obverse cascade of a certain document as a string.
     *
     * @param documentId ID of the document which the obverse cascade belongs to.
     * @return A string object with the obverse cascade.
     */
    override fun getObverseCascadeString(documentId: String): String =
        runBlocking {
            resourcesDatabase.getObverseCascadeString(documentId)
        }

    /**
     * Method to get the byte array of the obverse stencil image from a certain document.
     *
     * @param documentId ID of the document which the stencil belongs to.
     * @return A byte array with the information of the stencil image.
     */
    override fun getObverseStencilBytes(documentId: String): ByteArray? =
        runBlocking {
            resourcesDatabase.getObverseStencilBytes(documentId)
        }

    /**
     * Method to get the byte array of the obverse template image from a certain document, which
     * ID was passed as parameter.
     *
     * @param documentId ID of the document which the template image belongs to.
     * @return A byte array with the information of the template image.
     */
    override fun getObverseTemplateBytes(documentId: String): ByteArray =
        runBlocking {
            resourcesDatabase.getObverseTemplateBytes(documentId)
        }

    /**
     * Method to get the byte array of the reverse cascade from a certain [ResourceDocument].
     *
     * @param documentId ID of the document which the cascade belongs to.
     * @return A byte array with the information of the cascade.
     */
    override fun getReverseCascadeBytes(documentId: String): ByteArray =
        runBlocking {
            resourcesDatabase.getReverseCascadeBytes(documentId)
        }

    /**
     * Method to get the reverse cascade of a certain document as a string.
     *
     * @param documentId ID of the document which the reverse cascade belongs to.
     * @return A string object with the reverse cascade.
     */
    override fun getReverseCascadeString(documentId: String): String =
        runBlocking {
            resourcesDatabase.getReverseCascadeString(documentId)
        }

    /**
     * Method to get the byte array of the reverse stencil image from a certain document.
     *
     * @param documentId ID of the document which the stencil belongs to.
     * @return A byte array with the information of the stencil image.
     */
    override fun getReverseStencilBytes(documentId: String): ByteArray? =
        runBlocking {
            resourcesDatabase.getReverseStencilBytes(documentId)
        }

    /**
     * Method to get the byte array of the reverse template image from a certain document.
     *
     * @param documentId ID of the document which the template image belongs to.
     * @return A byte array with the information of the template image.
     */
    override fun getReverseTemplateBytes(documentId: String): ByteArray =
        runBlocking {
            resourcesDatabase.getReverseTemplateBytes(documentId)
        }

    /**
     * Method to get the byte array of a stencil image by its name.
     *
     * @param name Name of the requested stencil image.
     * @return A byte array with the information of the stencil image.
     */
    override fun getStencilBytes(name: String): ByteArray =
        runBlocking {
            resourcesDatabase.getStencilBytes(name)
        }

    /**
     * Method to get the byte array of a template image by its name.
     *
     * @param name Name of the requested template image.
     * @return A byte array with the information of the template image.
     */
    override fun getTemplateBytes(name: String): ByteArray? =
        runBlocking {
            resourcesDatabase.getTemplateBytes(name)
        }

    /**
     * Method to init the data and configuration of the wrapped resources database.
     */
    override fun init() =
        runBlocking {
            // The expression body takes runBlocking's value, so this method's return type follows
            // whatever the wrapped init returns.
            resourcesDatabase.init()
        }

    /**
     * Method to release the resources held by the wrapped resources database.
     */
    override fun releaseResources() =
        runBlocking {
            // Release also blocks: the thread stays held until the wrapped release finishes, and
            // any exception it throws reaches the caller.
            resourcesDatabase.releaseResources()
        }

}
