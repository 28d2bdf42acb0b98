// Stand-in for the detection SDK's configuration provider: one detector configuration per
// document id, with the cascade of the captured side from the resources database.
package k90

import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.vdlibraryimageprocessing.CaptureType
import da0.CaptureSide

interface ObjectConfigurationProvider {
    fun createObjectConfiguration(objectIdentifiers: List<String>): List<SpatialObjectDetectorConfiguration>
}

class DefaultObjectConfigurationProvider(
    private val captureType: CaptureType?,
    private val captureSide: CaptureSide?,
    private val resourcesDatabase: IBlockingResourcesDatabase
) : ObjectConfigurationProvider {

    constructor(resourcesDatabase: IBlockingResourcesDatabase) : this(null, null, resourcesDatabase)

    override fun createObjectConfiguration(objectIdentifiers: List<String>): List<SpatialObjectDetectorConfiguration> =
        objectIdentifiers.map { id ->
            val document = resourcesDatabase.getDocumentById(id)
            val side = if (captureSide == CaptureSide.REVERSE) document?.reverse else document?.obverse
            val cascadeName = side?.cascade
            SpatialObjectDetectorConfiguration(
                documentId = id,
                cascadeFileName = cascadeName,
                cascadeFile = cascadeName?.let { resourcesDatabase.getCascadeBytes(it)?.let { bytes -> String(bytes) } },
                scale = if (captureType == CaptureType.VIDEO) 1.2 else 1.1
            )
        }
}
