package app.rider.domain.base.verification.document

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * An identity document type accepted in a country.
 */
@DontObfuscate
data class CountryDocumentItem(val id: String, val name: String)
