package configuration

/**
 * One provider's asset-sharing configuration as the configuration API answers it, by provider.
 * Nothing in the files reads its fields yet.
 */
class AssetSharingConfigurationData
