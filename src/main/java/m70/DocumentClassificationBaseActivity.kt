package m70

/**
 * The classification screen base under its other package name.
 */
typealias DocumentClassificationBaseActivity = screens.DocumentClassificationBaseActivity
