package assets

/**
 * The kind of shared asset under the name the domain models use.
 */
typealias AssetType = x6.AssetType
