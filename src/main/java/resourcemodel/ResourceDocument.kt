package resourcemodel

/**
 * A document of the resources database: identity, country, and the resources of each side
 * (null when the document has no such side).
 */
class ResourceDocument(
    val id: String,
    val name: String,
    val isoCode: String?,
    val countryId: String,
    val groupId: String?,
    val isPassAlone: Boolean,
    val obverse: Side?,
    val reverse: Side?
) {
    /**
     * File names of a side's stencil and template, and the name of its cascade.
     */
    class Side(val stencil: String?, val template: String?, val cascade: String?)
}
