package document

/**
 * The resources database's document type under its other name.
 */
typealias AirlineLoyaltyEvent = resourcemodel.ResourceDocument
