/*
 * Builds a JSON metadata object from values set through chained setters. The setters check their
 * input and return the builder. build() then assembles the platform, agent, artifact params,
 * optional base64 MRZ payload and artifact objects, and wraps them with the version, a UTC
 * timestamp, and the integrity rev and salt. Integrity, agent, artifact class, mime type, width
 * and height are required; build() throws IllegalArgumentException when any of them is missing.
 * MRZ and timestamp are optional. Each create method can also be called on its own.
 */
package com.talbetro.metadata

import android.os.Build
import android.util.Base64
import com.talbetro.metadata.entities.Agent
import com.talbetro.metadata.entities.ArtifactClass
import com.talbetro.metadata.entities.Integrity
import com.talbetro.metadata.entities.PayloadClass
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

open class MetadataBuilder {

    // MARK: - Fields

    private var agent: Agent? = null
    private var artifactClass: ArtifactClass? = null
    private var height: String? = null
    private lateinit var integrity: Integrity
    private var mimeType: String? = null
    private var mrz: String? = null
    private var timestamp: Date? = null
    private var width: String? = null

    /**
     * Requires type/subtype with an optional +suffix. For example, "image/png" and
     * "application/vnd.x+json" match, while "png" does not, since matches() tests the whole
     * string.
     */
    private val mimeTypePattern = Pattern.compile("\\w+/[-.\\w]+(?:\\+[-.\\w]+)?")!!
    /**
     * The Z is a literal, so the output is only truly UTC because createUtcDateString sets the
     * formatter to UTC before each format.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")!!

    fun build(): JSONObject {

        // Integrity is checked up front because createMetaDataObject reads it last. Without this
        // check, an unset lateinit would fail only after all the other objects had been built.
        if (!this::integrity.isInitialized) {
            throw IllegalArgumentException("The MRZ can't be empty.")
        }

        // Agent, then width and height, are validated here in order, so the first missing one
        // decides which exception is thrown.
        val platformObject = createPlatformObject()
        val agentObject = createAgentObject(agent, platformObject)
        val paramsObject = createArtifactParamsObject(width, height)

        // -- Payload
        val dataBlocks = JSONArray()
        // If no MRZ was set, the array stays empty and createArtifactObject writes a JSON null
        // payload.
        addMrz(dataBlocks)

        val artifactObject = createArtifactObject(artifactClass, mimeType, paramsObject, dataBlocks)
        return createMetaDataObject(createUtcDateString(timestamp), artifactObject, agentObject)
    }

    fun addMrz(dataBlocks: JSONArray) {
        if (!mrz.isNullOrEmpty()) {
            dataBlocks.put(JSONObject().apply {
                put("class", PayloadClass.MRZ.className)
                put("mime-type", "application/base64")
                put("name", "mrz")
                // Base64.DEFAULT wraps long output and ends it with a newline, so the body string
                // contains line breaks.
                put("body", Base64.encodeToString(mrz!!.toByteArray(), Base64.DEFAULT))
            })
        }
    }

    /**
     * The class and version written below are fixed values; only name and platform come from the
     * arguments.
     */
    fun createAgentObject(agent: Agent?, platformObject: JSONObject): JSONObject {
        if (agent == null) {
            throw IllegalArgumentException("The agent is not set.")
        }

        return JSONObject().apply {
            put("name", agent.agentName)
            put("class", "native-android")
            put("version", "6.3.0")
            put("platform", platformObject)
            put("runtime", JSONObject.NULL)
            put("settings", JSONObject.NULL)
        }
    }

    fun createArtifactObject(artifactClass: ArtifactClass?, mimeType: String?, params: JSONObject,
                             dataBlocks: JSONArray): JSONObject {
        if (artifactClass == null) {
            throw IllegalArgumentException("The artifact class is not set.")
        }
        if (mimeType == null) {
            throw IllegalArgumentException("The mime type is not set.")
        }
        return JSONObject().apply {
            put("class", artifactClass.className)
            put("mime-type", mimeType)
            put("params", params)
            // An empty block list becomes JSON null rather than an empty array.
            if (dataBlocks.length() == 0) {
                put("payload", JSONObject.NULL)
            } else {
                put("payload", dataBlocks)
            }
        }
    }

    fun createArtifactParamsObject(width: String?, height: String?): JSONObject {
        // Height is checked before width, so when both are missing the height message is the one
        // reported.
        if (height == null) {
            throw  IllegalArgumentException("The value for height is not set.")
        }

        if (width == null) {
            throw  IllegalArgumentException("The value for width is not set.")
        }

        return JSONObject().apply {
            put("width", width)
            put("height", height)
        }
    }

    fun createMetaDataObject(timestamp: String, artifactObject: JSONObject,
                             agentObject: JSONObject): JSONObject {
        val metaData = JSONObject()

        metaData.apply {
            put("version", "1.0")
            put("timestamp", timestamp)
            put("artifact", artifactObject)
            put("agent", agentObject)
            // Calling this method directly before setIntegrity throws
            // UninitializedPropertyAccessException, because build()'s check is bypassed.
            put("rev", integrity.rev)
            put("salt", integrity.salt64)
        }
        return metaData
    }

    fun createPlatformObject(): JSONObject {
        return JSONObject().apply {
            put("name", "Android")
            put("version", Build.VERSION.RELEASE)
            put("device", Build.DEVICE)
            put("params", JSONObject.NULL)
        }
    }

    fun createUtcDateString(date: Date?): String {
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        // A null date falls back to the current time at the moment of formatting.
        return if (date == null) {
            dateFormatter.format(Date())
        } else {
            dateFormatter.format(date)
        }
    }

    // MARK: - Setters

    fun setAgent(agent: Agent) = apply { this.agent = agent }

    fun setArtifactClass(artifactClass: ArtifactClass) = apply { this.artifactClass = artifactClass }

    /**
     * toInt throws NumberFormatException on text such as "abc". "-1" is rejected and "0" is
     * accepted. The original string is stored, so "0480" stays "0480" in the JSON.
     */
    fun setHeight(height: String) = apply {
        if (height.toInt() < 0) {
            throw IllegalArgumentException("The height can't be a negative value.")
        }
        this.height = height
    }

    fun setIntegrity(integrity: Integrity) = apply { this.integrity = integrity }

    /**
     * Only non-empty values are stored, so addMrz's null-or-empty check only skips an MRZ that was
     * never set.
     */
    fun setMRZ(mrz: String) = apply {
        if (mrz.isEmpty()) {
            throw IllegalArgumentException("The MRZ can't be empty.")
        }
        this.mrz = mrz
    }

    fun setMimeType(mimeType: String) = apply {
        if (mimeType.isEmpty()) {
            throw IllegalArgumentException("The mimetype can't be empty.")
        }

        // An empty string would also fail the pattern; the check above only gives it its own
        // message.
        if (!mimeTypePattern.matcher(mimeType).matches()) {
            throw IllegalArgumentException("The mimetype is not valid.")
        }

        this.mimeType = mimeType
    }

    /**
     * If this is never called, build() stamps the time at which it runs.
     */
    fun setTimestamp(timestamp: Date) = apply { this.timestamp = timestamp }

    /**
     * Same rules as setHeight. For example, "-5" is rejected and "12x" throws
     * NumberFormatException.
     */
    fun setWidth(width: String) = apply {
        if (width.toInt() < 0) {
            throw IllegalArgumentException("The width can't be a negative value.")
        }
        this.width = width
    }
}
