package dj

import java.io.Serializable

/**
 * The kind of shared asset (vehicle) a journey used, by the value the API sends.
 */
data class AssetKind(val value: String) : Serializable
