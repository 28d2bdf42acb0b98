package regions

/**
 * A provider's asset-sharing geofences as the regions API answers them. Nothing in the files reads
 * their fields yet.
 */
class AssetRegions
