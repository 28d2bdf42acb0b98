package detection

/**
 * The identifiers of the objects (documents) a request looks for.
 */
data class ObjectIdentifierCollection(val identifiers: List<String>)
