package com.talbetro.metadata.entities

/**
 * The SDK that produced an artifact.
 */
data class Agent(val agentName: String)

/**
 * The kind of artifact the metadata describes.
 */
data class ArtifactClass(val className: String)

/**
 * Integrity values written with the metadata: the revision and the Base64 salt.
 */
data class Integrity(val rev: String, val salt64: String)

/**
 * Kinds of payload blocks.
 */
enum class PayloadClass(val className: String) {
    MRZ("mrz")
}
