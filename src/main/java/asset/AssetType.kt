package asset

/**
 * The kind of shared asset under the name the configuration uses.
 */
typealias AssetType = x6.AssetType
